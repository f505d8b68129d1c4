/*
 * Declares a view-model contract that exposes lists of track entities as observable live data.
 */
package com.vellalor.env.viewmodel.contract;

import androidx.lifecycle.LiveData;

import com.vellalor.core.base.jetpack.DataWrapper;
import com.vellalor.env.model.TrackEntity;

import java.util.List;

public interface IDebugContract {

    interface IBandViewModel {

        LiveData<DataWrapper<List<TrackEntity>>> getLogData();
    }
}

package com.vellalor.ui.rv;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values 0 to 3, kept in source only so that tools can check them.
 */
@IntDef(value = {IStatus.EMPTY, IStatus.HAVE_MORE, IStatus.NO_MORE, IStatus.ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface IStatus {
    //The status.
    //This is no data
    int EMPTY = 0;
    //There is more data
    int HAVE_MORE = 1;
    //There are no more data
    int NO_MORE = 2;
    //Loading Fail
    int ERROR = 3;
}

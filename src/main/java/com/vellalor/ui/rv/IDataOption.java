package com.vellalor.ui.rv;

import java.util.List;

/**
 * List operations that also notify the adapter of the change.
 */
public interface IDataOption {

    void setDataListNotify(List list);

    void addDataListNotify(List list);

    void addDataNotify(Object object);

    void addDataListByPositionNotify(int i, List list);
}

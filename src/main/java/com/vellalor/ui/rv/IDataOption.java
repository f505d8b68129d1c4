/*
 * Declares the list edits the refresh manager makes: replace, append, add, insert.
 */
package com.vellalor.ui.rv;

import java.util.List;

public interface IDataOption<D> {

    void setDataListNotify(List<D> list);

    void addDataListNotify(List<D> list);

    void addDataNotify(D object);

    void addDataListByPositionNotify(int i, List<D> list);
}

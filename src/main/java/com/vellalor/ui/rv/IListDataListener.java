package com.vellalor.ui.rv;

/**
 * ListDataListener
 */
public interface IListDataListener {

    /**
     * first page success
     *
     * @param dataSize the data size
     */
    void onFirstPageSuccess(int dataSize);

    /**
     * first page fail
     */
    void onFirstPageFail();
}

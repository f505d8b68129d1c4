// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

/** An image: the path of the file sent (the relay hands the same path to the receiver). */
public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}

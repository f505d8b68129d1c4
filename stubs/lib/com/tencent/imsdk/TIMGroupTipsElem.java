// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, served, but it needs its native
// libraries and Tencent's IM service, neither of which can run here): the members the app calls,
// over TIMRelay, an in-process message service.
package com.tencent.imsdk;

/** A group event tip; the relay carries one-to-one messages only, so none is ever made. */
public class TIMGroupTipsElem extends TIMElem {
    private int tipsType;

    public int getTipsType() {
        return tipsType;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}

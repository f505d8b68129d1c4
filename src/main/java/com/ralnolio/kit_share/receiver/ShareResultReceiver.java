/*
 * Turns a local broadcast carrying a share result into a call on one IShareListener, tagged with
 * the platform code fixed at construction. The sending activity puts a state code and a message
 * into the intent, and onReceive picks onResult, onError or onCancel from the code, then asks
 * ThirdManager to release. setShareListener has to be called before the broadcast arrives, or the
 * result is dropped.
 */
package com.ralnolio.kit_share.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralnolio.kit_share.ThirdManager;
import com.ralnolio.kit_share.iinterface.IShareListener;
import com.ralnolio.kit_share.iinterface.SharePlatformType;
import com.ralnolio.kit_share.ui.BaseAssistActivity;
import com.ralnolio.kit_share.util.Constant;

/**
 * 分享的结果回调接受的广播
 */
public class ShareResultReceiver extends BroadcastReceiver {

    /**
     * Stays null until setShareListener runs; while it is null, onReceive does nothing at all,
     * including the release.
     */
    private IShareListener mListener;
    private int mType;

    public ShareResultReceiver(@SharePlatformType int type) {
        this.mType = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long entryTime = System.currentTimeMillis();
        if (BaseAssistActivity.ACTION_RESULT.equals(intent.getAction()) && mListener != null) {
            // A missing code reads as 0, and a code matching none of the cases gets no callback
            // but still reaches the release below.
            int stateCode = intent.getIntExtra("STATE_CODE", 0);
            String msg = intent.getStringExtra("STATE_MSG");
            switch (stateCode) {
                case Constant.RESULT_SUCCESS:
                    // A null or empty message is passed on as "", so onResult never receives null.
                    if (!TextUtils.isEmpty(msg)) {
                        mListener.onResult(mType, msg);
                    } else {
                        mListener.onResult(mType, "");
                    }
                    break;
                case Constant.RESULT_FAILED:
                    mListener.onError(mType, new Throwable(msg));
                    break;
                case Constant.RESULT_CANCEL:
                    mListener.onCancel(mType);
                    break;
            }
            ThirdManager.getInstance().release(context.getApplicationContext());
        }
        // Timing wraps every method here and prints to standard output only when a call takes over
        // 500 ms; it does not change any result.
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/receiver/ShareResultReceiver/onReceive --> execution time : ("
                    + time + "ms)");
        }
    }

    public void setShareListener(IShareListener iShareListener) {
        long entryTime = System.currentTimeMillis();
        this.mListener = iShareListener;
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/receiver/ShareResultReceiver/setShareListener --> execution time : ("
                    + time + "ms)");
        }
    }
}

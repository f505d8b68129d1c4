/*
 * Gives share helper activities one way to report a result: sendResult packs a code and a message
 * into an ACTION_RESULT intent and sends it through LocalBroadcastManager, so only receivers
 * registered with that manager in this process see it.
 */
package com.ralnolio.kit_share.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 界面的辅助操作类，传递消息的目的! 能用来在子类中发送消息
 */
public abstract class BaseAssistActivity extends AppCompatActivity {

    public static final String TAG = "kit_social";
    /**
     * 广播的Action{通知}
     */
    public static final String ACTION_RESULT = "com.tal.tiku.share.result";

    /**
     * 发送信息到分享的广播接收器
     *
     * @param resultCode 错误码(200成功,201失败,202取消)
     * @param state      附带的提示信息
     */
    protected void sendResult(int resultCode, String state) {
        long entryTime = System.currentTimeMillis();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent intent = new Intent(ACTION_RESULT);
        // The STATE_CODE and STATE_MSG keys must match what ShareResultReceiver reads; a null
        // state is sent as it is.
        intent.putExtra("STATE_CODE", resultCode);
        intent.putExtra("STATE_MSG", state);
        broadcastManager.sendBroadcast(intent);
        long time = System.currentTimeMillis() - entryTime;
        if (time > 500) {
            System.out.println("com/ralnolio/kit_share/ui/BaseAssistActivity/sendResult --> execution time : (" + time
                    + "ms)");
        }
    }
}

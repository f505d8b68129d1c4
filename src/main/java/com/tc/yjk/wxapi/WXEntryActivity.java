package com.tc.yjk.wxapi;

import com.ralnolio.kit_share.ui.BaseWXEntryActivity;

/**
 * Where WeChat hands its answers (sign-in, share, mini program) back to the app: the SDK looks
 * for {@code <application package>.wxapi.WXEntryActivity}. BaseWXEntryActivity passes each
 * answer on to ShareResultReceiver.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}

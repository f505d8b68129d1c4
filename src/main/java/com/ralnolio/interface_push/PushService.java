/*
 * ARouter provider contract for push: start-up, clearing, device id lookup and alias setting.
 */
package com.ralnolio.interface_push;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {

    void initPush();

    void clear();

    String getDeviceId();

    void setAlias();

}

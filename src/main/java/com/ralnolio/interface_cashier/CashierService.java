/*
 * Contract for a routed cashier provider that opens the payment page for a given URL.
 */
package com.ralnolio.interface_cashier;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CashierService  extends IProvider {

    /**
     * 跳转到收银台页面
     */
    public void openPayActivity(Context context, String url);
}

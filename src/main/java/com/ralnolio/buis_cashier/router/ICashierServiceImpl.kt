package com.ralnolio.buis_cashier.router

import android.content.Context
import android.content.Intent
import com.ralnolio.buis_cashier.CashierActivity
import com.ralnolio.interface_cashier.CashierService

/**
 * @description 收银台角色接口实现类
 *
 */
class ICashierServiceImpl :CashierService {

    override fun init(context: Context?) {
    }

    /**
     * The order id is passed under the extra key "orderId"; with a null context nothing is
     * started.
     */
    override fun openPayActivity(context: Context?, payOrderId: String?) {
        val intent = Intent(context, CashierActivity::class.java)
        intent.putExtra("orderId", payOrderId)
        context?.startActivity(intent)
    }
}

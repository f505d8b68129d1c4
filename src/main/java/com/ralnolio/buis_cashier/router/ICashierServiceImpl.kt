package com.ralnolio.buis_cashier.router

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolio.buis_cashier.CashierActivity
import com.ralnolio.interface_cashier.CashierService
import com.ralnolio.interface_cashier.router.PayRouterUrl
import org.json.JSONObject

/**
 * @description 收银台角色接口实现类
 *
 */
@Route(path = PayRouterUrl.DEBUG_TOOL_URL)
class ICashierServiceImpl :CashierService {

    override fun init(context: Context?) {
    }

    /**
     * The order id goes in the "params" JSON the cashier reads, as payOrderId; with a null context
     * nothing is started.
     */
    override fun openPayActivity(context: Context?, payOrderId: String?) {
        val intent = Intent(context, CashierActivity::class.java)
        intent.putExtra("params", JSONObject().put("payOrderId", payOrderId).toString())
        context?.startActivity(intent)
    }
}

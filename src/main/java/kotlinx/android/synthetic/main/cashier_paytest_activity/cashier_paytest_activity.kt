/*
 * Typed Activity properties for the pay-test layout: two pay buttons and text fields holding
 * payment request values. Each read calls findViewById again, and the non-null types make a read
 * throw if the current content view lacks the id.
 */
package kotlinx.android.synthetic.main.cashier_paytest_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.ralnolio.buis_cashier.R

val Activity.btn_pay: Button get() = findViewById(R.id.btn_pay)
val Activity.btn_alipay: Button get() = findViewById(R.id.btn_alipay)
val Activity.ed_appId: EditText get() = findViewById(R.id.ed_appId)
val Activity.ed_partnerId: EditText get() = findViewById(R.id.ed_partnerId)
val Activity.ed_prepayId: EditText get() = findViewById(R.id.ed_prepayId)
val Activity.ed_nonceStr: EditText get() = findViewById(R.id.ed_nonceStr)
val Activity.ed_timeStamp: EditText get() = findViewById(R.id.ed_timeStamp)
val Activity.ed_sign: EditText get() = findViewById(R.id.ed_sign)
val Activity.ed_ali: EditText get() = findViewById(R.id.ed_ali)

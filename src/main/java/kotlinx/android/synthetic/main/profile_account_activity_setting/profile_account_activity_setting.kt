/*
 * Typed Activity properties for the account settings layout's views, from the head image and name
 * field to the save button. Every read calls findViewById anew, with no caching, and the non-null
 * types make a read throw when the current content view lacks that id.
 */
package kotlinx.android.synthetic.main.profile_account_activity_setting

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vellalor.profile.R
import com.vellalor.ui.roundview.RoundTextView

val Activity.sivHead: ImageView get() = findViewById(R.id.sivHead)
val Activity.et_name: EditText get() = findViewById(R.id.et_name)
val Activity.tvGender: TextView get() = findViewById(R.id.tvGender)
val Activity.tvSetPhone: TextView get() = findViewById(R.id.tvSetPhone)
val Activity.tvWxRealname: TextView get() = findViewById(R.id.tvWxRealname)
val Activity.tvRealname: TextView get() = findViewById(R.id.tvRealname)
val Activity.tvBirthday: TextView get() = findViewById(R.id.tvBirthday)
val Activity.rtvSave: RoundTextView get() = findViewById(R.id.rtvSave)
val Activity.rlReal: RelativeLayout get() = findViewById(R.id.rlReal)

/*
 * Typed Activity properties for the certification info layout's four text views, each found again
 * on every read.
 */
package kotlinx.android.synthetic.main.profile_certification_info_activity

import android.app.Activity
import android.widget.TextView
import com.vellalor.profile.R

val Activity.tvIDName: TextView get() = findViewById(R.id.tvIDName)
val Activity.tvID: TextView get() = findViewById(R.id.tvID)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvTip: TextView get() = findViewById(R.id.tvTip)

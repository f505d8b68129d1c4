/*
 * Gives an Activity the tvGoMine text view, found anew on each read.
 */
package kotlinx.android.synthetic.main.profile_certification_success_activity

import android.app.Activity
import android.widget.TextView
import com.vellalor.profile.R

val Activity.tvGoMine: TextView get() = findViewById(R.id.tvGoMine)

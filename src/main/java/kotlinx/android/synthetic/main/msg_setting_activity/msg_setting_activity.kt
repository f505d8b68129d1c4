/*
 * Gives an Activity the settings screen's list, looked up on every read.
 */
package kotlinx.android.synthetic.main.msg_setting_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ralnolio.buis_message.R

val Activity.recycleview: RecyclerView get() = findViewById(R.id.recycleview)

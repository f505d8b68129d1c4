// Stands in for the kotlinx.android.synthetic properties of layout shop_fragments (the compiler
// plugin can't run here): written by hand, the ones the app reads.
package kotlinx.android.synthetic.main.shop_fragments

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnolio.buis_shop.R

val Fragment.shop_root: RelativeLayout get() = view!!.findViewById(R.id.shop_root)
val Fragment.img_pic: ImageView get() = view!!.findViewById(R.id.img_pic)
val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
val Fragment.tv_area: TextView get() = view!!.findViewById(R.id.tv_area)
val Fragment.tv_data: TextView get() = view!!.findViewById(R.id.tv_data)

// Stands in for the kotlinx.android.synthetic properties of layout shop_sub_content (the compiler
// plugin can't run here): written by hand, the ones the app reads.
package kotlinx.android.synthetic.main.shop_sub_content

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnolio.buis_shop.R

val Fragment.rv: RecyclerView get() = view!!.findViewById(R.id.rv)

/*
 * Fragment properties for the list and its refresh layout. Each read searches the fragment's view,
 * and view!! throws while none exists.
 */
package kotlinx.android.synthetic.main.msg_fragment_mine

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnolio.buis_message.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.rv: RecyclerView get() = view!!.findViewById(R.id.rv)
val Fragment.smartRefreshLayout: SmartRefreshLayout get() = view!!.findViewById(R.id.smartRefreshLayout)

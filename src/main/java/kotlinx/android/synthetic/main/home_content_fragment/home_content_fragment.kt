/*
 * Finds the content RecyclerView in the fragment's view; throws while no view exists.
 */
package kotlinx.android.synthetic.main.home_content_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vellalor.ihome.R

val Fragment.rvContent: RecyclerView get() = view!!.findViewById(R.id.rvContent)

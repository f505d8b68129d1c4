// The properties kotlinx.android.synthetic would make for layout search_activity (its compiler
// plugin can't run here).
package kotlinx.android.synthetic.main.search_activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.ralnolio.buis_search.R

val Activity.viewContainerVp: ViewPager get() = findViewById(R.id.viewContainerVp)
val Activity.viewSearchContent: EditText get() = findViewById(R.id.viewSearchContent)
val Activity.viewSearchClear: View get() = findViewById(R.id.viewSearchClear)
val Activity.viewSearch: View get() = findViewById(R.id.viewSearch)
val Activity.btn_back: View get() = findViewById(R.id.btn_back)

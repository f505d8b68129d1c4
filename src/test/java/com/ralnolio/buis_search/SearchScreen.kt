package com.ralnolio.buis_search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralnolio.interface_home.HomeRouterUrl
import com.vellalor.router.RouterSdk
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens search from the home tab or by its route, and waits on the main looper for the server's answers. */
object SearchScreen {

    /** The home tab's search box, tapped once it shows a hot word: that word and the search it opened. */
    fun fromHome(): Pair<String, SearchActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeRouterUrl.getHomeService().initFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val hint = home.requireView().findViewById<TextView>(R.id.tvSearchText)
        until { hint.text.isNotEmpty() }
        val word = hint.text.toString()
        home.requireView().findViewById<View>(R.id.viewSearchContent).performClick()
        return word to started(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    fun open(url: String): SearchActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RouterSdk.getInstance().navigation(host, url, -1)
        return started(shadowOf(host).nextStartedActivity)
    }

    private fun started(intent: Intent): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // the history page has asked for the hot words
        until { activity.findViewById<View>(R.id.homeSearchFindView).findViewById<RecyclerView>(R.id.search_find_content).adapter!!.itemCount > 0 }
        return activity
    }

    fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // the main looper's clock moves with the real one, so delayed posts run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (what()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    inline fun <reified F : Fragment> SearchActivity.page(): View =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().first().requireView()
}

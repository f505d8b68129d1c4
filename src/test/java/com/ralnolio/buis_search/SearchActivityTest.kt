/*
 * Tests the search screen through the SearchScreen helpers: fromHome and open start the activity,
 * page finds the fragment of a given type, and until polls. The history page shows the server's
 * hot words and a flow of history entries. Picking an entry fills the search box and moves the
 * ViewPager to page 1, where SearchShopFragment's adapter holds the products. The tests cover the
 * hot words, the folded history with its more button, a signed-in user's server history and its
 * clear dialog, and the way clearing or back returns to page 0 before the activity closes.
 */
package com.ralnolio.buis_search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralnolio.buis_search.SearchScreen.fromHome
import com.ralnolio.buis_search.SearchScreen.open
import com.ralnolio.buis_search.SearchScreen.page
import com.ralnolio.buis_search.SearchScreen.until
import com.ralnolio.buis_search.adapter.SearchShopAdapter
import com.ralnolio.buis_search.api.SearchApiService
import com.ralnolio.buis_search.ui.SearchHistoryFragment
import com.ralnolio.buis_search.ui.SearchShopFragment
import com.ralnolio.buis_search.view.FlowLayout
import com.ralnolio.buis_search.view.HomeSearchHistoryView
import com.tc.yjk.AppTestRunner
import com.vellalor.net.RetrofitHelp
import com.vellalor.profile.Profiles
import com.vellalor.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class SearchActivityTest {

    /**
     * Page 0 is history and page 1 is results, as the assertions use them.
     */
    private fun SearchActivity.pager() = findViewById<ViewPager>(R.id.viewContainerVp).currentItem

    /**
     * Reads names from the adapter data, whatever is currently on screen.
     */
    private fun SearchActivity.products() =
        (page<SearchShopFragment>().findViewById<RecyclerView>(R.id.rv).adapter as SearchShopAdapter).data.map { it.getProdName() }

    @Test
    fun theHomeTabsHotWordFillsTheBoxAndTheHistoryPageShowsTheServersHotWordsWhichSearch() {
        // fromHome returns the hot word passed from the home tab together with the started
        // activity.
        val (word, a) = fromHome()
        assertEquals(word, a.findViewById<EditText>(R.id.viewSearchContent).text.toString())
        val history = a.page<SearchHistoryFragment>()
        val hot = history.findViewById<RecyclerView>(R.id.search_find_content)
        assertEquals(5, hot.adapter!!.itemCount)
        assertEquals("感冒灵", hot.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.labeled).text)
        // The hot-word response is also stored locally under SEARCH_FIND.
        assertTrue(SpUtils.getInstance().decodeString("SEARCH_FIND").contains("呼吸内科"))
        // signed out, the server holds no history for the caller
        assertEquals(View.GONE, history.findViewById<View>(R.id.searchKeywordHistoryView).visibility)

        // Clicking a hot word searches it: the box takes the word, page 1 opens and the products
        // load.
        hot.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.labeled).performClick()
        until { a.products().isNotEmpty() }
        assertEquals(1, a.pager())
        assertEquals("布洛芬", a.findViewById<EditText>(R.id.viewSearchContent).text.toString())
        assertEquals(listOf("布洛芬缓释胶囊"), a.products())
    }

    @Test
    fun theHistoryShowsThreeLinesMoreShowsAllAndAnEntrySearchesItsWholeText() {
        val a = open("/search/main")
        val view = a.page<SearchHistoryFragment>().findViewById<HomeSearchHistoryView>(R.id.searchKeywordHistoryView)
        // Thirty long entries, so the flow has to fold and each label gets cut short.
        val entries = ArrayList((1..30).map { "复方氨酚烷胺片成人用量说明第${it}条" })
        // as the page does with a signed-in user's history from the server
        view.visibility = View.VISIBLE
        // The more button appears only once layout finds that the entries overflow three lines,
        // hence the wait below.
        view.setData(entries)
        val flow = view.findViewById<FlowLayout>(R.id.search_history_content)
        val more = view.findViewById<View>(R.id.ll_more_history)
        until { more.visibility == View.VISIBLE }
        // Only children that received a width were laid out, so this yields the entries actually
        // shown.
        val shown = { (0 until flow.childCount).map { flow.getChildAt(it) }.filter { it.width > 0 } }
        // Three distinct top offsets mean exactly three rows of entries.
        assertEquals(3, shown().map { it.top }.distinct().size)
        assertTrue(shown().size < 30)
        // The label is truncated, yet the click below must search the entry's full text.
        assertEquals("复方氨酚烷胺片成人用量说明第1...", (flow.getChildAt(0) as TextView).text)

        more.performClick()
        until { shown().size == 30 }
        assertEquals(View.GONE, more.visibility)

        // The last entry, now shown, fills the box with its whole text and switches to results.
        flow.getChildAt(29).performClick()
        assertEquals(1, a.pager())
        assertEquals(entries[29], a.findViewById<EditText>(R.id.viewSearchContent).text.toString())
    }

    @Test
    fun signedInASearchGoesToTheUsersHistoryWhichThePageShowsAndClearDeletesOnTheServer() {
        // Signs a phone number in through a throwaway activity so the history requests are made
        // for that user.
        Profiles.signIn(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get(), "13800000001")
        val a = open("/search/main")
        a.findViewById<EditText>(R.id.viewSearchContent).setText("板蓝根")
        a.findViewById<View>(R.id.viewSearch).performClick()
        until { a.products().isNotEmpty() }

        // Going back to the history page reloads the server history, which now holds the new
        // keyword.
        a.onBackPressed()
        val view = a.page<SearchHistoryFragment>().findViewById<HomeSearchHistoryView>(R.id.searchKeywordHistoryView)
        until { view.visibility == View.VISIBLE }
        assertEquals("板蓝根", (view.findViewById<FlowLayout>(R.id.search_history_content).getChildAt(0) as TextView).text)

        view.findViewById<View>(R.id.ll_clear).performClick()
        until { a.supportFragmentManager.fragments.any { it is DialogFragment } }
        (a.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).requireView().findViewById<View>(R.id.tvRight).performClick()
        // Queries the server directly through the app's Retrofit service, so an empty result shows
        // the confirm deleted the history remotely.
        val history = { RetrofitHelp.getService(SearchApiService::class.java).getSearchHistory().blockingFirst().data }
        until { history().isEmpty() }
    }

    @Test
    fun clearAsksFirstAndOnlyConfirmingHidesTheHistory() {
        val a = open("/search/main")
        val view = a.page<SearchHistoryFragment>().findViewById<HomeSearchHistoryView>(R.id.searchKeywordHistoryView)
        // Made visible with local data, so the clear flow runs without a signed-in user.
        view.visibility = View.VISIBLE
        view.setData(arrayListOf("感冒灵", "口罩"))
        // Waits for the confirmation dialog and returns its root view.
        val dialog = {
            until { a.supportFragmentManager.fragments.any { it is DialogFragment } }
            (a.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment).requireView()
        }

        view.findViewById<View>(R.id.ll_clear).performClick()
        // tvLeft cancels, so the dialog closes and the history stays.
        dialog().findViewById<View>(R.id.tvLeft).performClick()
        until { a.supportFragmentManager.fragments.none { it is DialogFragment } }
        assertEquals(View.VISIBLE, view.visibility)

        view.findViewById<View>(R.id.ll_clear).performClick()
        // tvRight confirms, and the history view hides.
        dialog().findViewById<View>(R.id.tvRight).performClick()
        until { a.supportFragmentManager.fragments.none { it is DialogFragment } }
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun clearingTheBoxOrBackReturnsToHistoryAndBackThenCloses() {
        // The hotword query parameter pre-fills the box, so the search click needs no typing.
        val a = open("/search/main?hotword=口罩")
        a.findViewById<View>(R.id.viewSearch).performClick()
        until { a.products().isNotEmpty() }
        assertEquals(1, a.pager())

        // The clear button empties the box and drops back to page 0 without leaving the activity.
        a.findViewById<View>(R.id.viewSearchClear).performClick()
        assertEquals("", a.findViewById<EditText>(R.id.viewSearchContent).text.toString())
        assertEquals(0, a.pager())

        a.findViewById<EditText>(R.id.viewSearchContent).setText("板蓝根")
        a.findViewById<View>(R.id.viewSearch).performClick()
        assertEquals(1, a.pager())
        // Back moves from results to history first; only a second back finishes the activity.
        a.onBackPressed()
        assertEquals(0, a.pager())
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}

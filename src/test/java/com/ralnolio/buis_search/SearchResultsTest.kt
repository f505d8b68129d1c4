/*
 * Checks search results against the stub server. search types a keyword and clicks search, and the
 * shop and doctor fragments' adapters are read for names. Product results page on scroll, sort by
 * price through a popup and add hot words when there are few hits. A keyword with no products
 * switches the inner ViewPager to the doctor tab. Tapping a product or a doctor starts
 * WebviewActivity, whose url extra webPage decodes for comparison with the mall or hospital base
 * URL.
 */
package com.ralnolio.buis_search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralnolio.buis_search.SearchScreen.open
import com.ralnolio.buis_search.SearchScreen.page
import com.ralnolio.buis_search.SearchScreen.until
import com.ralnolio.buis_search.adapter.SearchDoctorAdapter
import com.ralnolio.buis_search.adapter.SearchShopAdapter
import com.ralnolio.buis_search.ui.SearchContentListFragment
import com.ralnolio.buis_search.ui.SearchDoctorFragment
import com.ralnolio.buis_search.ui.SearchShopFragment
import com.fendatec.WebviewActivity
import com.tc.yjk.AppTestRunner
import com.vellalor.net.url.UrlUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.time.Duration

@RunWith(AppTestRunner::class)
class SearchResultsTest {

    private fun SearchActivity.search(key: String) {
        findViewById<EditText>(R.id.viewSearchContent).setText(key)
        findViewById<View>(R.id.viewSearch).performClick()
    }

    private fun SearchActivity.productList() = page<SearchShopFragment>().findViewById<RecyclerView>(R.id.rv)

    private fun SearchActivity.products() = (productList().adapter as SearchShopAdapter).data.map { it.getProdName() }

    private fun SearchActivity.doctorList() = page<SearchDoctorFragment>().findViewById<RecyclerView>(R.id.rv)

    private fun SearchActivity.doctors() = (doctorList().adapter as SearchDoctorAdapter).data.map { it.name }

    /** The address the web view was started with. */
    private fun webPage(): String {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, started.component!!.className)
        // The url extra is URL-encoded, so it is decoded as UTF-8 before any comparison.
        return URLDecoder.decode(started.getStringExtra("url"), "UTF-8")
    }

    /**
     * Tab 0 of the results page holds products and tab 1 doctors, as the assertions use them.
     */
    private fun SearchActivity.tab() = page<SearchContentListFragment>().findViewById<ViewPager>(R.id.vp).currentItem

    @Test
    fun aKeywordListsTheServersProductsBestSellersFirstAndPagesOnScrolling() {
        val a = open("/search/main")
        a.search("中药")
        // The first page holds ten products, best sellers first, so the top name is fixed.
        until { a.products().size == 10 }
        assertEquals("当归", a.products()[0])
        assertEquals(0, a.tab())

        // the list looks whether the page fills the screen 50 ms after it is set, then the user scrolls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Scrolling to the footer triggers load-more, and the second page adds the last two.
        a.productList().scrollToPosition(10)
        until { a.products().size == 12 }
        assertEquals(listOf("菊花", "金银花"), a.products().subList(10, 12))
    }

    @Test
    fun aProductOpensItsDetailPageInTheWebView() {
        val a = open("/search/main")
        a.search("口罩")
        until { a.products() == listOf("医用外科口罩") }
        a.productList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The product's id goes into the mall page's hash route with from=search.
        assertEquals(UrlUtils.getMallH5ReferUrl() + "#/medicineDetail?from=search&prodId=12", webPage())
    }

    @Test
    fun theSortMenuOrdersByPriceUpOrDownAndRecommendedGoesBack() {
        val a = open("/search/main")
        a.search("片")
        until { a.products().size == 10 }
        assertEquals("健胃消食片", a.products()[0])
        // The shop fragment is nested, so it is found by walking each top-level fragment's child
        // manager.
        val shop = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SearchShopFragment>().first()

        shop.requireView().findViewById<View>(R.id.tvPrice).performClick()
        // The price tab opens a popup with ascending and descending choices; ascending sets
        // priceSort to 1.
        shop.popupView!!.findViewById<View>(R.id.tvAsc).performClick()
        until { a.products()[0] == "复合维生素B片" }
        assertEquals(1, shop.priceSort)

        shop.requireView().findViewById<View>(R.id.tvPrice).performClick()
        shop.popupView!!.findViewById<View>(R.id.tvDesc).performClick()
        until { a.products()[0] == "碳酸钙D3片" }

        shop.requireView().findViewById<View>(R.id.tvSuggest).performClick()
        until { a.products()[0] == "健胃消食片" }
        // Recommended resets priceSort to 0 and restores the original order.
        assertEquals(0, shop.priceSort)
    }

    @Test
    fun fewerThanTwoHitsShowTheHotWordsAndNoneJumpsToTheDoctorTab() {
        val a = open("/search/main")
        a.search("口罩")
        until { a.products() == listOf("医用外科口罩") }
        val page = a.page<SearchShopFragment>()
        // A single hit is fewer than two, so the hot-word panel and its few-results title show
        // beside the list.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.homeSearchFindView).visibility)
        assertEquals("相关结果太少，换个词搜索吧", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(5, page.findViewById<RecyclerView>(R.id.search_find_content).adapter!!.itemCount)

        // No product matches, so the results jump to the doctor tab while the product list's
        // parent hides under a no-products title.
        a.search("儿科")
        until { a.tab() == 1 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.rlParent).visibility)
        assertEquals("没有相关商品，换个词搜索吧", page.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun theDoctorTabListsTheDoctorsForTheKeyword() {
        val a = open("/search/main")
        a.search("医院")
        // This keyword also lands on the doctor tab, as the tab check below shows.
        until { a.doctors().size == 3 }
        assertEquals(1, a.tab())
        assertEquals(listOf("张医生", "李医生", "王医生"), a.doctors())
        // The tip shows only when the listed doctors are recommended ones rather than matches.
        assertEquals(View.GONE, a.page<SearchDoctorFragment>().findViewById<View>(R.id.rlSearchDocTip).visibility)

        a.search("儿科")
        until { a.doctors() == listOf("王医生") }
        // one hit: the hot words are offered too
        assertEquals(View.VISIBLE, a.page<SearchDoctorFragment>().findViewById<View>(R.id.homeSearchFindView).visibility)
    }

    @Test
    fun aDoctorOpensTheDoctorPageInTheWebView() {
        val a = open("/search/main")
        a.search("儿科")
        until { a.doctors() == listOf("王医生") }
        a.doctorList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The doctor's id goes into the hospital page's route with from=search.
        assertEquals(UrlUtils.getHospitalH5ReferUrl() + "#/doctor-index?from=search&id=5003", webPage())
    }

    @Test
    fun noDoctorForTheKeywordShowsTheRecommendedOnesUnderATip() {
        val a = open("/search/main")
        a.search("牙科")
        // Three doctors still come back, and the visible tip marks them as recommended rather than
        // matches.
        until { a.doctors().size == 3 }
        assertEquals(View.VISIBLE, a.page<SearchDoctorFragment>().findViewById<View>(R.id.rlSearchDocTip).visibility)
    }
}

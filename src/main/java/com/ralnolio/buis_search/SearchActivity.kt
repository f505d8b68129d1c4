/*
 * Runs the search screen: a text field, a search button, a clear button and a two-page pager where
 * page 0 is the search history and page 1 the result list. initView injects the routed "params"
 * extra, builds the pager, wires the field's listeners, fills in an optional hot word and observes
 * the view model's keyword LiveData. Searches from the keyboard action or the search button go
 * through doSearch, which closes the keyboard, switches to page 1 and posts the keyword to the
 * SearchViewModel. Clearing the text or pressing back returns to page 0. Every method times itself
 * and prints its path when it runs longer than 500 ms.
 */
package com.ralnolio.buis_search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vellalor.core.base.ui.activity.MvvmActivity
import com.vellalor.util.KeyboardUtil
import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_search.router.SearchRouterUrl
import com.ralnolio.buis_search.ui.SearchContentListFragment
import com.ralnolio.buis_search.ui.SearchHistoryFragment
import com.ralnolio.buis_search.view.SearchViewPager
import com.ralnolio.buis_search.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.search_activity.*
import org.json.JSONObject

/**
 * 搜索
 */
@Route(path = SearchRouterUrl.SWITCH_SEARCH_URL)
class SearchActivity :
    MvvmActivity<ViewModel>() {

    /**
     * Pager pages in order, filled only by initFragments. doSearch, onTextChanged and
     * onBackPressed rely on index 0 being history and index 1 being results, and a second call to
     * initFragments would append duplicates.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Routed JSON string, set during initView by the Autowired injector from the intent extra
     * "params". It stays null when the extra is absent.
     */
    @JvmField
    @Autowired(name = "params")
    var params: String? = null

    /**
     * Keyword placed in the search field when the screen opens. Both accessors only read or write
     * the backing field inside the timing check.
     */
    var hotWord: String? = null
        get() {
            var _stime = System.currentTimeMillis()
            var _etime = System.currentTimeMillis()
            var _consuming = _etime - _stime
            if (_consuming > 500) {
                println("com/ralnolio/buis_search/SearchActivity/getHotWord --> execution time : (${_consuming}ms)")
            }
            return field
        }
        set(value) {
            var _stime = System.currentTimeMillis()
            field = value
            var _etime = System.currentTimeMillis()
            var _consuming = _etime - _stime
            if (_consuming > 500) {
                println("com/ralnolio/buis_search/SearchActivity/setHotWord --> execution time : (${_consuming}ms)")
            }
        }

    /**
     * Returns the model from createViewModel. Later code casts mViewModel to SearchViewModel, so
     * this must keep returning that type.
     */
    override fun initViewModel(): ViewModel {
        var _stime = System.currentTimeMillis()
        var viewModel = createViewModel()
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/initViewModel --> execution time : (${_consuming}ms)")
        }
        return viewModel
    }

    /**
     * Builds a fresh SearchViewModel with its no-argument constructor each time it is called.
     */
    protected fun createViewModel(): SearchViewModel {
        var _stime = System.currentTimeMillis()
        var model = SearchViewModel()
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/initViewModel --> execution time : (${_consuming}ms)")
        }
        return model
    }


    /**
     * This layout supplies the views used here through synthetic properties: viewSearchContent,
     * viewContainerVp, viewSearchClear, viewSearch and btn_back.
     */
    override fun getLayoutID(): Int {
        var _stime = System.currentTimeMillis()
        var returnValue_int = R.layout.search_activity
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/getLayoutID --> execution time : (${_consuming}ms)")
        }
        return returnValue_int
    }

    override fun isStatusBarTopPadding(): Boolean {
        var _stime = System.currentTimeMillis()
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/isStatusBarTopPadding --> execution time : (${_consuming}ms)")
        }
        return true
    }

    override fun hasToolBar(): Boolean {
        var _stime = System.currentTimeMillis()
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/hasToolBar --> execution time : (${_consuming}ms)")
        }
        return false
    }

    /**
     * Order matters here. inject must run before params is read. The text listener is registered
     * before the hot word is set, so setText fires onTextChanged and shows the clear button that
     * initFragments hid.
     */
    override fun initView() {
        var _stime = System.currentTimeMillis()
        val param = ARouter.getInstance()
        param.inject(this)
        viewContainerVp?.let {
            it.isEnabled = false
        }
        viewSearchContent?.let {
            it.isFocusable = true
        }
        viewSearchContent?.let {
            it.isFocusableInTouchMode = true
        }
        viewSearchContent?.requestFocus()
        initFragments()
        initSearchContentListener()
        // Example: params = {"hotword":"abc"} puts abc in the field with the caret at index 3,
        // while null or empty params leaves hotWord empty. Params that are not JSON, or that lack
        // a "hotword" key, make JSONObject or getString throw JSONException.
        if (params.isNullOrEmpty()) {
            hotWord = ""
        } else {
            hotWord = JSONObject(params).getString("hotword")
            if (!hotWord.isNullOrEmpty()) {
                viewSearchContent.setText(hotWord)
                hotWord?.let {
                    val length = it.length
                    viewSearchContent.setSelection(length)
                }

            }
        }
        (mViewModel as SearchViewModel?)?.let {
            // Each new keyword value replaces the field text and moves the caret to its end, and a
            // null value is ignored. This setText also runs onTextChanged.
            it.searchKeyWordLiveData?.let { it.observe(this, object : Observer<String>{
                override fun onChanged(s: String?) {
                    var _stime = System.currentTimeMillis()
                    s?.let {
                        viewSearchContent.setText(it)
                        viewSearchContent.setSelection(it.length)

                    }
                    var _etime = System.currentTimeMillis()
                    var _consuming = _etime - _stime
                    if (_consuming > 500) {
                        println("com/ralnolio/buis_search/SearchActivity\$initView\$2/onChanged --> execution time : (${_consuming}ms)")
                    }
                }
            }) }
        }
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/initView --> execution time : (${_consuming}ms)")
        }
    }


    private fun initSearchContentListener() {
        var _stime = System.currentTimeMillis()
        // Handles only the keyboard's search action. The text is trimmed of characters up to ' '
        // (spaces and control characters), and blank input is consumed without searching. Other
        // actions return false so their default handling continues.
        viewSearchContent.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var _stime = System.currentTimeMillis()
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    var searchContent = viewSearchContent.getText().toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(searchContent)) {
                        var _etime = System.currentTimeMillis()
                        var _consuming = _etime - _stime
                        if (_consuming > 500) {
                            println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$1/onEditorAction --> execution time : (${_consuming}ms)")
                        }
                        return true
                    }
                    doSearch(searchContent)
                    var _etime = System.currentTimeMillis()
                    var _consuming = _etime - _stime
                    if (_consuming > 500) {
                        println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$1/onEditorAction --> execution time : (${_consuming}ms)")
                    }
                    return true
                }
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$1/onEditorAction --> execution time : (${_consuming}ms)")
                }
                return false
            }
        })
        viewSearchContent.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                var _stime = System.currentTimeMillis()
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$2/afterTextChanged --> execution time : (${_consuming}ms)")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                var _stime = System.currentTimeMillis()
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$2/beforeTextChanged --> execution time : (${_consuming}ms)")
                }
            }

            // Runs on every edit, including programmatic setText. The clear button shows only when
            // the trimmed text is non-empty, and empty text sends the pager back to history page
            // 0. Example: "  " trims to "", so the button hides and page 0 shows.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var _stime = System.currentTimeMillis()
                var searchContent = viewSearchContent.getText().toString().trim { it <= ' ' }
                viewSearchClear.setVisibility(if (searchContent.length > 0) View.VISIBLE else View.GONE)
                if (TextUtils.isEmpty(searchContent) || searchContent.isEmpty()) {
                    viewContainerVp.setCurrentItem(0, false)
                }
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$2/onTextChanged --> execution time : (${_consuming}ms)")
                }
            }
        })
        // Uses the same trimming as the keyboard action but skips doSearch for blank input.
        // StatisticHelper records the click before the text is read.
        viewSearch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var _stime = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                var searchContent = viewSearchContent.getText().toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(searchContent)) {
                    doSearch(searchContent)
                }
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$3/onClick --> execution time : (${_consuming}ms)")
                }
            }
        })
        // Emptying the field fires onTextChanged, which hides this button and returns the pager to
        // page 0.
        viewSearchClear.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var _stime = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                viewSearchContent.setText("")
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$4/onClick --> execution time : (${_consuming}ms)")
                }
            }
        })
        // The back arrow closes the screen at once, without the page-1 step that onBackPressed
        // applies.
        btn_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var _stime = System.currentTimeMillis()
                StatisticHelper.viewOnClick(v)
                finish()
                var _etime = System.currentTimeMillis()
                var _consuming = _etime - _stime
                if (_consuming > 500) {
                    println("com/ralnolio/buis_search/SearchActivity\$initSearchContentListener\$5/onClick --> execution time : (${_consuming}ms)")
                }
            }
        })
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/initSearchContentListener --> execution time : (${_consuming}ms)")
        }
    }

    /**
     * Page order is fixed here: history at index 0 and result list at index 1. The clear button
     * starts hidden until onTextChanged sees text.
     */
    private fun initFragments() {
        var _stime = System.currentTimeMillis()
        fragmentList.add(SearchHistoryFragment())
        fragmentList.add(SearchContentListFragment())
        var adapter = SearchViewPager(supportFragmentManager, fragmentList)
        viewContainerVp.adapter = adapter
        viewSearchClear.visibility = View.GONE
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/initFragments --> execution time : (${_consuming}ms)")
        }
    }

    /**
     * Called by the keyboard action and the search button, both of which pass trimmed non-empty
     * text. The empty branch resets the field and shows page 0.
     */
    fun doSearch(key: String) {
        var _stime = System.currentTimeMillis()
        KeyboardUtil.closeKeybord(viewSearchContent, this)
        if (key.isEmpty()) {
            viewSearchContent.setText("")
            viewContainerVp.setCurrentItem(0, false)
        } else {
            // setText fires onTextChanged, which shows the clear button for this non-empty key.
            viewSearchContent.setText(key)
            viewSearchContent.setSelection(key.length)
            // Shows results on page 1 and resets the search category to 0 before the key is posted
            // below. The key is posted in both branches, including when it is empty.
            viewContainerVp.setCurrentItem(1, false)
            (mViewModel as SearchViewModel?)?.setCurrentSearchCategory(0)
        }
        (mViewModel as SearchViewModel?)?.postSearchKeyWord(key)
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/doSearch --> execution time : (${_consuming}ms)")
        }

    }

    /**
     * Back first leaves the result page for the history page and keeps the screen open. Only from
     * page 0 does it close a visible keyboard and finish, without calling super.onBackPressed.
     */
    override fun onBackPressed() {
        var _stime = System.currentTimeMillis()
        if (viewContainerVp.getCurrentItem() == 1) {
            viewContainerVp.setCurrentItem(0, false)
            var _etime = System.currentTimeMillis()
            var _consuming = _etime - _stime
            if (_consuming > 500) {
                println("com/ralnolio/buis_search/SearchActivity/onBackPressed --> execution time : (${_consuming}ms)")
            }
            return
        }

        if (KeyboardUtil.isSoftInputShow(this)) {
            KeyboardUtil.closeKeybord(viewSearchContent, this)
        }
        finish()
        var _etime = System.currentTimeMillis()
        var _consuming = _etime - _stime
        if (_consuming > 500) {
            println("com/ralnolio/buis_search/SearchActivity/onBackPressed --> execution time : (${_consuming}ms)")
        }
    }

}

/*
 * Declares the router provider that builds a Fragment for a given url.
 */
package com.ralnolio.interface_web

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider

interface WebService : IProvider {
    fun initFragment(url: String): Fragment
}

package com.ralnolio.buis_inquery.ui.adapter

import com.vellalor.im.widget.tencentim.bean.DataBean
import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] 自定义数据bean的泛型.
 */
class DataListTypeToken : TypeToken<List<DataBean>>()

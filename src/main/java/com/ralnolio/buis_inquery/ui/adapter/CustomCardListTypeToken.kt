package com.ralnolio.buis_inquery.ui.adapter

import com.vellalor.im.widget.tencentim.bean.CustomCard
import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] 自定义卡片泛型.
 */
class CustomCardListTypeToken : TypeToken<List<CustomCard>>()

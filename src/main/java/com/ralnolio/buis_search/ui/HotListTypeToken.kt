/*
 * Gives Gson the generic list type needed to parse cached hot words.
 */
package com.ralnolio.buis_search.ui

import com.google.gson.reflect.TypeToken
import com.ralnolio.buis_search.bean.SearchRecommendDto.Hot

class HotListTypeToken : TypeToken<List<Hot?>?>() {
}

/*
 * An RxJava Consumer of Boolean values that ignores every value it receives.
 */
package com.ralnolio.buis_inquery.ui

import io.reactivex.functions.Consumer

object BooleanConsumer : Consumer<Boolean> {

    override fun accept(t: Boolean) {
    }
}

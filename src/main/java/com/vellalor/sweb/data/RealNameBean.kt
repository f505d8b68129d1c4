/*
 * Wraps the single isRealAuth flag as a non-null Boolean.
 */
package com.vellalor.sweb.data

data class RealNameBean(val isRealAuth: Boolean)

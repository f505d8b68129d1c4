/*
 * Pairs an integer id with a name, compared by value on both fields.
 */
package com.vellalor.buis_main

data class Temp(
    val id: Int,
    val name: String
)

/*
 * Immutable preset value; radius defaults to 24 and font to "sans".
 */
package com.valtato.browser.data

data class Preset(
    val id: String, val name: String, val seed: Int, val dark: Boolean,
    val g1: Int, val g2: Int, val g3: Int, val anim: String,
    val radius: Int = 24, val font: String = "sans",
)

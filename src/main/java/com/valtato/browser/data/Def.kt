package com.valtato.browser.data

/** Declarative setting definition. */
data class Def(
    val key: String,
    val title: String,
    val section: String,
    val kind: Kind,
    val default: Any = "",
    val desc: String = "",
    val keywords: String = "",
    val options: List<Pair<String, String>> = emptyList(),   // enum value -> human label
    val min: Float = 0f,
    val max: Float = 1f,
    val step: Float = 0f,
    val unit: String = "",
)

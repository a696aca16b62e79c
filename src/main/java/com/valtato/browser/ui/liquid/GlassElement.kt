/*
 * Compose modifier element for the liquid glass effect: create builds a GlassNode from the four
 * properties, and update hands new values to the existing node.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal data class GlassElement(
    val backdrop: LiquidBackdrop,
    val shape: Shape,
    val style: LiquidGlassStyle,
    val tintFloor: ((Any?) -> Boolean)?,
) : ModifierNodeElement<GlassNode>() {
    override fun create() = GlassNode(backdrop, shape, style, tintFloor)
    /**
     * Compose calls this when data-class equality differs.
     */
    override fun update(node: GlassNode) = node.update(backdrop, shape, style, tintFloor)

    override fun InspectorInfo.inspectableProperties() {
        name = "liquidGlass"
        properties["style"] = style
    }
}

/** Liquid glass in [shape] over [backdrop], drawn in [style]. */
fun Modifier.liquidGlass(backdrop: LiquidBackdrop, shape: Shape, style: LiquidGlassStyle): Modifier =
    this then GlassElement(backdrop, shape, style, null)

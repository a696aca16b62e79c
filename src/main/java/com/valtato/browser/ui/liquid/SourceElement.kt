/*
 * Modifier element that attaches a SourceNode holding a LiquidLayerBackdrop, named
 * liquidBackdropSource for inspection.
 */
package com.valtato.browser.ui.liquid

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private data class SourceElement(
    val backdrop: LiquidLayerBackdrop,
) : ModifierNodeElement<SourceNode>() {
    override fun create() = SourceNode(backdrop)

    /**
     * Reuses the existing node and hands it the new backdrop through swap.
     */
    override fun update(node: SourceNode) {
        node.swap(backdrop)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "liquidBackdropSource"
    }
}

/** Records this content into [layer], where glass surfaces elsewhere read it as their backdrop. */
fun Modifier.liquidBackdropSource(layer: LiquidLayerBackdrop): Modifier = this then SourceElement(layer)

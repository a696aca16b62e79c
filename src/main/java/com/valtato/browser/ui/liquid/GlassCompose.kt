/*
 * The Compose members that the Java glass nodes (GlassNode, SourceNode, LiquidLayerBackdrop) call and Java
 * can't name: Kotlin gives a member that takes or returns an inline class (Size, Offset, Color, Dp, ...) a JVM
 * name with a hyphen in it. Each function here hands one of them on under a plain name.
 */
@file:JvmName("GlassCompose")

package com.valtato.browser.ui.liquid

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@JvmName("width") fun width(size: Size): Float = size.width
@JvmName("height") fun height(size: Size): Float = size.height
@JvmName("x") fun x(offset: Offset): Float = offset.x
@JvmName("y") fun y(offset: Offset): Float = offset.y
@JvmName("radiusX") fun radiusX(radius: CornerRadius): Float = radius.x
@JvmName("radiusY") fun radiusY(radius: CornerRadius): Float = radius.y
@JvmName("topLeft") fun topLeft(r: RoundRect): CornerRadius = r.topLeftCornerRadius
@JvmName("topRight") fun topRight(r: RoundRect): CornerRadius = r.topRightCornerRadius
@JvmName("bottomRight") fun bottomRight(r: RoundRect): CornerRadius = r.bottomRightCornerRadius
@JvmName("bottomLeft") fun bottomLeft(r: RoundRect): CornerRadius = r.bottomLeftCornerRadius
@JvmName("rect") fun rect(offset: Offset, size: Size): Rect = Rect(offset, size)

/** Dp to pixels. */
@JvmName("toPx") fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }
@JvmName("toPx") fun toPx(corner: CornerSize, size: Size, density: Density): Float = corner.toPx(size, density)

@JvmName("red") fun red(color: Color): Float = color.red
@JvmName("green") fun green(color: Color): Float = color.green
@JvmName("blue") fun blue(color: Color): Float = color.blue
@JvmName("withAlpha") fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
@JvmName("box") fun box(color: Color): Any = color

@Suppress("UNCHECKED_CAST")
@JvmName("linearGradient") fun linearGradient(colors: List<Any>, start: Offset, end: Offset, tileMode: TileMode): Brush =
    Brush.linearGradient(colors as List<Color>, start, end, tileMode)
fun stroke(width: Float): Stroke = Stroke(width)
fun blurEffect(radius: Float): RenderEffect = BlurEffect(radius, radius, TileMode.Clamp)
@JvmName("outline") fun outline(shape: Shape, size: Size, direction: LayoutDirection, density: Density): Outline =
    shape.createOutline(size, direction, density)
fun drawOutline(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float, style: DrawStyle) =
    scope.drawOutline(outline, brush, alpha, style)
@JvmName("fillOutline") fun fillOutline(scope: DrawScope, outline: Outline, color: Color) = scope.drawOutline(outline, color)
@JvmName("drawRect") fun drawRect(scope: DrawScope, color: Color) = scope.drawRect(color)
fun clipPath(canvas: Canvas, path: Path) = canvas.clipPath(path, ClipOp.Intersect)
fun clipRect(canvas: Canvas, rect: Rect) = canvas.clipRect(rect, ClipOp.Intersect)
fun addRoundRect(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)

@JvmName("size") fun size(scope: DrawScope): Size = scope.size
@JvmName("saveSize") fun saveSize(context: DrawContext): Size = context.size
@JvmName("restoreSize") fun restoreSize(context: DrawContext, size: Size) { context.size = size }
@JvmName("scale") fun scale(transform: DrawTransform, sx: Float, sy: Float, pivot: Offset) = transform.scale(sx, sy, pivot)

@JvmName("size") fun size(coordinates: LayoutCoordinates): IntSize = coordinates.size
@JvmName("localToRoot") fun localToRoot(coordinates: LayoutCoordinates, offset: Offset): Offset = coordinates.localToRoot(offset)
@JvmName("localToWindow") fun localToWindow(coordinates: LayoutCoordinates, offset: Offset): Offset = coordinates.localToWindow(offset)

@JvmName("size") fun size(layer: GraphicsLayer): IntSize = layer.size
@JvmName("topLeft") fun topLeft(layer: GraphicsLayer): IntOffset = layer.topLeft
@JvmName("setTopLeft") fun setTopLeft(layer: GraphicsLayer, topLeft: IntOffset) { layer.topLeft = topLeft }

/** Records block into layer at size; without a size, at the scope's size. */
@JvmName("record") fun record(scope: DrawScope, size: IntSize, block: (DrawScope) -> Unit, layer: GraphicsLayer) =
    with(scope) { layer.record(size) { block(this) } }
fun record(scope: DrawScope, layer: GraphicsLayer, block: (DrawScope) -> Unit) = with(scope) { layer.record { block(this) } }

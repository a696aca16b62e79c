/*
 * Stand-in for Compose UI's ComposeView. Desktop Compose composes the content
 * offscreen in an ImageComposeScene the size of a phone's screen (720 x 1560 px at density 1.75: 411 x 891 dp),
 * providing LocalContext, LocalConfiguration and LocalView; its coroutines run on the main looper. A driver renders
 * frames on a virtual clock, reads the texts on screen, taps, swipes and types, and takes PNG shots; Android touch
 * and key events reach the scene the same way. AndroidView's views are laid out over it in its parent. Back goes first
 * to the scene's dialogs and popups (its navigation event handlers), as a phone's Back goes to the dialog window on top.
 * What desktop Compose posts to AWT's event thread runs on the main looper instead, as on Android's UI thread.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.navigationevent.NavigationEventInput
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.awt.AWTEvent
import java.awt.EventQueue
import java.awt.Toolkit
import java.awt.event.InvocationEvent
import java.io.File
import kotlin.math.roundToInt
import java.awt.event.KeyEvent as AwtKeyEvent

class ComposeView(context: Context) : View(context) {
    private var scene: ImageComposeScene? = null
    private var frameNanos = 0L
    private var lastEventMillis = 0L
    private var configuration by mutableStateOf(Configuration(context.resources.configuration))
    private val held = LinkedHashMap<View, Rect>()
    private val backKey = BackKey()

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setContent(content: @Composable () -> Unit) {
        scene?.close()
        scene = ImageComposeScene(WIDTH, HEIGHT, Density(DENSITY), Dispatchers.Main) {
            CompositionLocalProvider(
                LocalContext provides context,
                LocalConfiguration provides configuration,
                LocalView provides this@ComposeView
            ) {
                val dispatcher = LocalNavigationEventDispatcherOwner.current?.navigationEventDispatcher
                DisposableEffect(dispatcher) {
                    dispatcher?.addInput(backKey)
                    onDispose { dispatcher?.removeInput(backKey) }
                }
                content()
            }
        }
    }

    /** Renders a frame advanceMillis of virtual time after the last one. */
    fun renderFrame(advanceMillis: Long = 16): Image {
        frameNanos += advanceMillis * 1_000_000
        return scene!!.render(frameNanos)
    }

    /** Renders the current frame into file as a PNG. */
    fun shot(file: File): File {
        file.absoluteFile.parentFile.mkdirs()
        file.writeBytes(renderFrame(0).encodeToData(EncodedImageFormat.PNG)!!.bytes)
        return file
    }

    /** A text or content description on screen, with its bounds in screen pixels. */
    class Label(val text: String, val bounds: Rect)

    /** The texts, field texts and content descriptions on screen, in the order of the semantics tree, popups last. */
    fun labels(): List<Label> {
        val screen = Rect(0f, 0f, WIDTH.toFloat(), HEIGHT.toFloat())
        val out = ArrayList<Label>()
        fun walk(node: SemanticsNode) {
            val bounds = node.boundsInRoot
            if (!bounds.isEmpty && bounds.overlaps(screen)) {
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += Label(it, bounds) }
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += Label(it.text, bounds) }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += Label(it.text, bounds) }
            }
            node.children.forEach(::walk)
        }
        scene!!.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    fun texts(): List<String> = labels().map { it.text }

    /** The first label with this text or content description. */
    fun find(text: String): Label? = labels().firstOrNull { it.text == text }

    fun tap(x: Float, y: Float) {
        press(x, y)
        release(x, y)
    }

    /** Touches down; a long press is press, the main looper idled past the long-press timeout and a frame, release. */
    fun press(x: Float, y: Float) = touch(MotionEvent.ACTION_DOWN, x, y)

    fun move(x: Float, y: Float) = touch(MotionEvent.ACTION_MOVE, x, y)

    fun release(x: Float, y: Float) = touch(MotionEvent.ACTION_UP, x, y)

    /** Drags from (x1, y1) to (x2, y2) in steps events 16 ms apart. */
    fun swipe(x1: Float, y1: Float, x2: Float, y2: Float, steps: Int = 10) {
        press(x1, y1)
        for (i in 1..steps) move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps)
        release(x2, y2)
    }

    private fun touch(action: Int, x: Float, y: Float) {
        lastEventMillis = maxOf(SystemClock.uptimeMillis(), lastEventMillis + 16)
        val event = MotionEvent.obtain(lastEventMillis, lastEventMillis, action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val s = scene ?: return false
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            else -> return false
        }
        s.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        return true
    }

    /** Types text into the focused field: '\n' presses Enter (the field's IME action), '\b' Backspace. */
    @OptIn(InternalComposeUiApi::class)
    fun type(text: String) {
        val s = scene!!
        val source = java.awt.Canvas()
        for (c in text) {
            val (key, code) = when (c) {
                '\n' -> Key.Enter to AwtKeyEvent.VK_ENTER
                '\b' -> Key.Backspace to AwtKeyEvent.VK_BACK_SPACE
                else -> Key.Unknown to AwtKeyEvent.VK_UNDEFINED
            }
            val id = if (key == Key.Unknown) AwtKeyEvent.KEY_TYPED else AwtKeyEvent.KEY_PRESSED
            s.sendKeyEvent(KeyEvent(key, KeyEventType.KeyDown, c.code, nativeEvent = AwtKeyEvent(source, id, 0L, 0, code, c)))
        }
    }

    /** Presses Back for the scene's open dialog or popup; false when none takes it (the activity's turn). */
    fun back(): Boolean = backKey.press()

    private class BackKey : NavigationEventInput() {
        private var taken = false

        override fun onHasEnabledHandlersChanged(hasEnabledHandlers: Boolean) {
            taken = hasEnabledHandlers
        }

        fun press(): Boolean = taken.also { if (it) dispatchOnBackCompleted() }
    }

    override fun dispatchKeyEvent(event: android.view.KeyEvent): Boolean {
        val c = when (event.keyCode) {
            android.view.KeyEvent.KEYCODE_ENTER -> '\n'
            android.view.KeyEvent.KEYCODE_DEL -> '\b'
            else -> event.unicodeChar.toChar()
        }
        if (event.action != android.view.KeyEvent.ACTION_DOWN || c == 0.toChar()) return super.dispatchKeyEvent(event)
        type(c.toString())
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(WIDTH, HEIGHT)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configuration = Configuration(newConfig)
    }

    /** Lays an AndroidView's view out over the frame at bounds (screen pixels), in this view's parent. */
    fun place(view: View, bounds: Rect) {
        held[view] = bounds
        placeHeld()
    }

    fun release(view: View) {
        held.remove(view)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        placeHeld()
    }

    private fun placeHeld() {
        val parent = parent as? ViewGroup ?: return
        for ((view, bounds) in held) {
            val x = left + bounds.left.roundToInt()
            val y = top + bounds.top.roundToInt()
            val w = bounds.width.roundToInt()
            val h = bounds.height.roundToInt()
            val params = FrameLayout.LayoutParams(w, h).apply { leftMargin = x; topMargin = y }
            if (view.parent == null) parent.addView(view, params) else view.layoutParams = params
            view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            view.layout(x, y, x + w, y + h)
            if (view.width != w || view.height != h) {
                // Robolectric's WebView leaves its frame to the web engine it lacks: set the edges here.
                view.right = x + w
                view.bottom = y + h
                view.left = x
                view.top = y
            }
        }
    }

    companion object {
        const val WIDTH = 720
        const val HEIGHT = 1560
        const val DENSITY = 1.75f

        // Desktop Compose posts its layout callbacks (RectManager's) to AWT's event thread with invokeLater, where they
        // would run while the main thread lays out the scene; as Android posts them to the UI thread, they run on the main
        // looper here. AWT's own events (its PeerEvents) stay on its thread.
        init {
            Toolkit.getDefaultToolkit().systemEventQueue.push(object : EventQueue() {
                override fun dispatchEvent(event: AWTEvent) {
                    if (event.javaClass == InvocationEvent::class.java) Handler(Looper.getMainLooper()).post { super.dispatchEvent(event) }
                    else super.dispatchEvent(event)
                }
            })
        }
    }
}

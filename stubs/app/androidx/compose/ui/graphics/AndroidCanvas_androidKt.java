/*
 * Stand-in for Android Compose's Canvas.nativeCanvas, which hands over the android.graphics.Canvas that a frame
 * is drawn on. Desktop Compose draws with Skia, not on an Android canvas: the glass shadow (GlassNode.drawShadow)
 * gets a canvas with nothing behind it, so its drawing runs and shows nowhere.
 */
package androidx.compose.ui.graphics;

public final class AndroidCanvas_androidKt {
    private AndroidCanvas_androidKt() {
    }

    public static android.graphics.Canvas getNativeCanvas(Canvas canvas) {
        return new android.graphics.Canvas();
    }
}

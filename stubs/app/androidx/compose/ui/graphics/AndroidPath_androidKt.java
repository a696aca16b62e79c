/*
 * Stand-in for Android Compose's Path.asAndroidPath(). Desktop Compose's paths are Skia paths: the glass shadow,
 * which draws on a canvas with nothing behind it here (AndroidCanvas_androidKt), gets an empty Android path.
 */
package androidx.compose.ui.graphics;

public final class AndroidPath_androidKt {
    private AndroidPath_androidKt() {
    }

    public static android.graphics.Path asAndroidPath(Path path) {
        return new android.graphics.Path();
    }
}

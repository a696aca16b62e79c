/*
 * Stand-in for Android Compose's android.graphics.RenderEffect.asComposeRenderEffect(). Desktop Compose renders
 * effects with Skia, and no Android RenderEffect (here the AGSL refraction, which can't run either) converts to
 * one: the glass layer is then drawn with no effect.
 */
package androidx.compose.ui.graphics;

public final class AndroidRenderEffect_androidKt {
    private AndroidRenderEffect_androidKt() {
    }

    public static RenderEffect asComposeRenderEffect(android.graphics.RenderEffect effect) {
        return null;
    }
}

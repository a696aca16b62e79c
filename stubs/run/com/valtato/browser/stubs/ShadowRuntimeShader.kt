/*
 * Device stand-in for the AGSL runtime shader (android.graphics.RuntimeShader). Here desktop Compose
 * draws the frames, not an Android canvas, so no AGSL shader can run: building one fails, as it
 * does on a device whose renderer can't take the shader, and the app falls back to blurred glass.
 * Registered in robolectric.properties.
 */
package com.valtato.browser.stubs

import android.graphics.RuntimeShader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(RuntimeShader::class)
class ShadowRuntimeShader {
    @Implementation
    protected fun __constructor__(sksl: String) {
        throw UnsupportedOperationException("no Android canvas draws AGSL here")
    }
}

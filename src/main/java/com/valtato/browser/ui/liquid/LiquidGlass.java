/*
 * Decides how glass surfaces are rendered and holds the AGSL source for the refracting effect.
 * getTier picks Liquid only when the feature is enabled, the platform is at API 33 or later and
 * the shared runtime shader builds; otherwise API 31 and later get Blur and older devices get
 * Flat. The shader check goes through LiquidShader, catches any failure, logs it and reports
 * false. A global enabled switch and a light angle are shared by all callers through the single
 * INSTANCE.
 */
package com.valtato.browser.ui.liquid;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import android.os.Build;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

import com.valtato.browser.data.DataThunk;

public final class LiquidGlass {
    /**
     * The signed distance to a rounded rectangle picks the corner radius by quadrant; pixels more
     * than 1 px outside are transparent, and cover softens the edge. The normal comes from central
     * differences 0.75 px apart. bend is 0 once inside reaches bevel and 1 at the edge, so
     * displacement there is the full refractPx; red and blue sample at (1 - disperse) and (1 +
     * disperse) of it. Colors stay premultiplied, with rgb clamped to alpha after each step.
     */
    public static final String AGSL = "\nuniform shader content;\nuniform float2 size;      // glass size in layer px\nuniform float2 origin;    // glass top-left inside the (padded) layer\nuniform float4 radii;     // corner radii: top-left, top-right, bottom-right, bottom-left\nuniform float bevel;      // width of the curved rim zone, px\nuniform float refractPx;    // displacement at the very edge, px (sampled inward = magnifying lens)\nuniform float disperse;   // chromatic split, fraction of the displacement\nuniform float saturation; // 1 = unchanged\nuniform float lift;       // brightness added (negative darkens)\nuniform float4 tint;      // rgb + amount\nuniform float4 rimTint;   // rgb + strength of the specular rim\nuniform float2 light;     // unit vector pointing towards the light\nuniform float rimWidth;   // px\n\nfloat sdRR(float2 p, float2 b, float4 r) {\n    float rr = p.x < 0.0 ? (p.y < 0.0 ? r.x : r.w) : (p.y < 0.0 ? r.y : r.z);\n    float2 q = abs(p) - b + rr;\n    return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - rr;\n}\n\nhalf4 main(float2 fc) {\n    float2 hs = size * 0.5;\n    float2 p = fc - origin - hs;\n    float d = sdRR(p, hs, radii);\n    if (d > 1.0) return half4(0.0);\n    float cover = clamp(0.5 - d, 0.0, 1.0);\n    float2 n = float2(\n        sdRR(p + float2(0.75, 0.0), hs, radii) - sdRR(p - float2(0.75, 0.0), hs, radii),\n        sdRR(p + float2(0.0, 0.75), hs, radii) - sdRR(p - float2(0.0, 0.75), hs, radii));\n    float nl = length(n);\n    n = nl > 0.0001 ? n / nl : float2(0.0, 0.0);\n    float inside = max(-d, 0.0);\n    // a convex rim with a squircle (superellipse, n = 3) cross-section: flat in the middle, the slope (and so the\n    // bending) climbs steeply towards the edge, like Apple's glass\n    float t = clamp(1.0 - inside / bevel, 0.0, 1.0);\n    float bend = 1.0 - pow(max(1.0 - t * t * t, 0.0), 0.3333);\n    float2 disp = -n * refractPx * bend;\n    float4 c;\n    if (bend > 0.002) {\n        float4 cg = float4(content.eval(fc + disp));\n        float4 cr = float4(content.eval(fc + disp * (1.0 - disperse)));\n        float4 cb = float4(content.eval(fc + disp * (1.0 + disperse)));\n        c = float4(cr.r, cg.g, cb.b, cg.a);\n    } else {\n        c = float4(content.eval(fc));\n    }\n    float l = dot(c.rgb, float3(0.2126, 0.7152, 0.0722));\n    c.rgb = clamp(mix(float3(l), c.rgb, saturation), 0.0, c.a);\n    c.rgb = clamp(c.rgb + lift * c.a, 0.0, c.a);\n    c = c * (1.0 - tint.a) + float4(tint.rgb * tint.a, tint.a);\n    // specular rim: a thin bright line, strongest where the edge faces the light, a softer echo on the far side\n    float facing = dot(n, light);\n    float band = 1.0 - smoothstep(0.0, rimWidth, inside);\n    float spec = band * (0.18 + 0.82 * pow(max(facing, 0.0), 1.5) + 0.55 * pow(max(-facing, 0.0), 2.0));\n    float glow = t * t * t * 0.16 * (0.55 + 0.45 * facing);\n    float s = clamp((spec + glow) * rimTint.a, 0.0, 1.0);\n    c.rgb = c.rgb + rimTint.rgb * s;\n    c.a = max(c.a, s);\n    c.rgb = min(c.rgb, float3(c.a));\n    return half4(c * cover);\n}\n";
    public static final LiquidGlass INSTANCE = new LiquidGlass();
    /**
     * volatile, so a change made from any thread is seen by the next getSupported or getTier call.
     */
    public static volatile boolean isEnabled = true;
    /**
     * Created holding Float.NaN; read and written only through getLightAngle and setLightAngle.
     */
    private static final MutableFloatState lightAngle$delegate = PrimitiveSnapshotStateKt.mutableFloatStateOf(Float.NaN);
    private static final Lazy shaderCompiles$delegate = LazyKt.lazy(new DataThunk(10));
    public static final int $stable = 8;

    public enum Tier {
        Liquid,
        Blur,
        Flat;


        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    private LiquidGlass() {
    }

    public final boolean getEnabled() {
        return isEnabled;
    }

    public final float getLightAngle() {
        return lightAngle$delegate.getFloatValue();
    }

    private final boolean getShaderCompiles() {
        return ((Boolean) shaderCompiles$delegate.getValue()).booleanValue();
    }

    public final boolean getSupported() {
        // enabled and the API level are checked first, so the shader value is read only when both
        // pass.
        return isEnabled && Build.VERSION.SDK_INT >= 33 && getShaderCompiles();
    }

    public final Tier getTier() {
        if (getSupported()) {
            return Tier.Liquid;
        }
        // Example: API 32 gets Blur; API 34 with enabled set to false also gets Blur, because
        // getSupported fails.
        return Build.VERSION.SDK_INT >= 31 ? Tier.Blur : Tier.Flat;
    }

    // Tries to build the shared runtime shader; a failure is logged and reported as false.
    private static final boolean shaderCompiles_delegate$lambda$2() {
        Object result;
        // Below API 33 the shader is never touched, and the answer is false.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                result = LiquidShader.INSTANCE.shared();
            } catch (Throwable failure) {
                // Any Throwable, errors included, is wrapped so it can be logged below instead of
                // escaping.
                result = ResultKt.createFailure(failure);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Log.w("LiquidGlass", "AGSL did not compile, using blur", error);
            }
            // Returns true unless the result is a failure.
            if (!(result instanceof Result.Failure)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShaderCompiled() {
        // Runs the check afresh on every call instead of reading the stored delegate value;
        // LiquidShader keeps its shader once built, so later calls do not rebuild it.
        return shaderCompiles_delegate$lambda$2();
    }

    public final void setEnabled(boolean value) {
        isEnabled = value;
    }

    public final void setLightAngle(float angle) {
        lightAngle$delegate.setFloatValue(angle);
    }
}

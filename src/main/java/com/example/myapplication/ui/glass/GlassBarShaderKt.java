/*
 * Holds the AGSL source for a rim glint on a capsule-shaped bar, plus the platform check that
 * decides whether it can run.
 */
package com.example.myapplication.ui.glass;

public final class GlassBarShaderKt {
    /**
     * Pixels outside the capsule or deeper than uBevel stay transparent. The rim band is a
     * Gaussian peaking at 0.36 of uBevel; with uBevel 10 it peaks at depth 3.6. Two Gaussian spots
     * of radius uSigma sit at uG1.xy and uG2.xy and are scaled by uBright. The first spot takes a
     * warm ramp and the second a spectral ramp, each indexed along its direction in zw. The colour
     * is capped at alpha to keep the output premultiplied.
     */
    private static final String GLINT_AGSL = "\nuniform float2 uCenter;\nuniform float2 uHalf;\nuniform float uBevel;\nuniform float4 uG1;\nuniform float4 uG2;\nuniform float uSigma;\nuniform float2 uBright;\n\nfloat sdCapsule(float2 p, float2 h) {\n    float r = h.y;\n    float2 q = float2(max(abs(p.x) - (h.x - r), 0.0), p.y);\n    return length(q) - r;\n}\n\nfloat3 spectral(float t) {\n    float h = clamp(t, 0.0, 1.0) * 0.8;\n    float3 k = clamp(abs(mod(h * 6.0 + float3(0.0, 4.0, 2.0), 6.0) - 3.0) - 1.0, 0.0, 1.0);\n    return mix(float3(1.0), k, 0.62);\n}\n\nfloat3 warm(float t) {\n    float k = clamp(t, 0.0, 1.0);\n    float3 peach = float3(1.0, 0.80, 0.68);\n    float3 white = float3(1.0, 0.98, 0.95);\n    float3 orange = float3(1.0, 0.70, 0.42);\n    return k < 0.5 ? mix(peach, white, k * 2.0) : mix(white, orange, k * 2.0 - 1.0);\n}\n\nhalf4 main(float2 fc) {\n    float depth = -sdCapsule(fc - uCenter, uHalf);\n    if (depth <= 0.0 || depth >= uBevel) {\n        return half4(0.0);\n    }\n    float x = (depth - uBevel * 0.36) / (uBevel * 0.30);\n    float band = exp(-x * x) * smoothstep(0.0, 1.0, depth);\n    float s2 = 2.0 * uSigma * uSigma;\n    float2 v1 = fc - uG1.xy;\n    float w1 = exp(-dot(v1, v1) / s2) * uBright.x;\n    float t1 = dot(v1, uG1.zw) / (uSigma * 4.8) + 0.5;\n    float2 v2 = fc - uG2.xy;\n    float w2 = exp(-dot(v2, v2) / s2) * uBright.y;\n    float t2 = dot(v2, uG2.zw) / (uSigma * 4.8) + 0.5;\n    float3 col = (warm(t1) * w1 + spectral(t2) * w2) * band;\n    float a = clamp((w1 + w2) * band, 0.0, 1.0);\n    return half4(half3(min(col, float3(a))), half(a));\n}\n";

    public static final boolean getGlassSupportsAgsl() {
        // AGSL runtime shaders exist only from API 33, so callers need this check before building
        // one.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU;
    }
}

/*
 * Gives per-layer glint motion as pure functions of an animation phase, with layer indices
 * offsetting the waves.
 */
package com.example.myapplication.ui.glass;

public final class GlintMotion {
    public static final int $stable = 0;

    private static final float TAU = 6.2831855f;
    public static final GlintMotion INSTANCE = new GlintMotion();

    private GlintMotion() {
    }

    public final float drift(float phase, int layer) {
        // One full sine cycle takes 6 units of phase.
        float rate = (TAU * phase) / 6.0f;
        float drift = ((float) Math.sin((layer * 2.1f) + rate)) * 0.82f;
        // A faster, smaller wave on top of the main drift, so the result stays within about ±0.96.
        float jitter = ((float) Math.sin(((layer * 2.1f) + rate) * 2.3f + 1.0f)) * 0.14f;
        return drift + jitter;
    }

    public final float brightness(float phase, int layer) {
        // The result runs from 0.70 to 1.00, and its phase is offset per layer by 1.3.
        return 0.85f + (((float) Math.sin(((6.2831855f * phase) / 6.0f) + (1.3f * layer) + 0.7f)) * 0.15f);
    }
}

/*
 * Defines two shared springs, each built from a response time and a damping ratio.
 */
package com.example.myapplication.ui.glass;

import androidx.compose.animation.core.SpringSpec;

public final class GlassBarStateKt {
    static final SpringSpec<Float> PillSpring = responseSpring(0.32f, 0.74f);
    static final SpringSpec<Float> CameraSpring = responseSpring(0.40f, 0.88f);

    private static final SpringSpec<Float> responseSpring(float responseSec, float damping) {
        // Stiffness is omega squared; a 0.32 s response gives omega ≈ 19.6 and stiffness ≈ 385.
        float omega = (float) (6.2831855f / responseSec);
        return new SpringSpec<>(damping, omega * omega, Float.valueOf(0.5f));
    }
}

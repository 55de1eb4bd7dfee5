/*
 * Holds a MutableState and a MutableLongState and exposes them as a Composer-and-int function that
 * calls one of two ProjectsScreensKt functions.
 */
package com.example.myapplication.feature.projects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ProjectsScreensKtExternalSyntheticLambda18 implements Function2 {
    public final int classId;
    public final MutableState state;
    public final MutableLongState longState;

    /**
     * The constructor used sets classId: passing longState first gives 1, and passing state first
     * gives 0. The stored fields are the same either way.
     */
    public ProjectsScreensKtExternalSyntheticLambda18(MutableLongState longState, MutableState state) {
        this.classId = 1;
        this.longState = longState;
        this.state = state;
    }

    public ProjectsScreensKtExternalSyntheticLambda18(MutableState state, MutableLongState longState) {
        this.classId = 0;
        this.state = state;
        this.longState = longState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Both branches pass longState before state, so the two calls differ only in which
        // function classId selects.
        switch (this.classId) {
            case 0:
                return ProjectsScreensKt.syntheticLambda18Case0(this.longState, this.state, composer, intValue);
            default:
                return ProjectsScreensKt.syntheticLambda18Case1(this.longState, this.state, composer, intValue);
        }
    }
}

/*
 * Wraps a fixed set of arguments in a two-argument function that takes a Composer and an int, so
 * the Compose runtime can call one of two ProjectsScreensKt functions with them. The constructor
 * stores a text, two no-argument actions, two one-argument callbacks and a changed value. invoke
 * passes all of them on unchanged, together with the Composer and the int it receives.
 */
package com.example.myapplication.feature.projects;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProjectsScreensKtExternalSyntheticLambda0 implements Function2 {
    public final int classId;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final int changed;

    public ProjectsScreensKtExternalSyntheticLambda0(String text, Function0 firstAction, Function0 secondAction,
            Function1 firstCallback, Function1 secondCallback, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // classId picks the target. 0 calls syntheticLambda0Case0, and every other value, not just
        // 1, goes to syntheticLambda0Case1.
        switch (this.classId) {
            case 0:
                return ProjectsScreensKt.syntheticLambda0Case0(this.text, this.firstAction, this.secondAction,
                        this.firstCallback, this.secondCallback, this.changed, composer, intValue);
            default:
                return ProjectsScreensKt.syntheticLambda0Case1(this.text, this.firstAction, this.secondAction,
                        this.firstCallback, this.secondCallback, this.changed, composer, intValue);
        }
    }
}

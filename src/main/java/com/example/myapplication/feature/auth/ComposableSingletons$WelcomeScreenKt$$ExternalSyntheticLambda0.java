/*
 * Adapts welcomeLambda to a two-argument function: the first argument is cast to Composer and the
 * boxed Integer is unboxed to int before the call.
 */
package com.example.myapplication.feature.auth;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$WelcomeScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons$WelcomeScreenKt.welcomeLambda((Composer) composer, ((Integer) changed).intValue());
    }
}

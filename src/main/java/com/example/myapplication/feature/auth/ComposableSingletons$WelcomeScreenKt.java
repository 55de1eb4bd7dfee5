/*
 * Holds one shared composable lambda that draws the GoogleG mark. The static block wraps the
 * adapter function in a ComposableLambdaImpl once, when the class loads. The getter always hands
 * out that same object, and each invocation runs welcomeLambda through the adapter.
 */
package com.example.myapplication.feature.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$WelcomeScreenKt {
    public static final ComposableSingletons$WelcomeScreenKt INSTANCE = new ComposableSingletons$WelcomeScreenKt();
    private static Function2 lambdaInstance;

    static {
        ComposableSingletons$WelcomeScreenKt$$ExternalSyntheticLambda0 composableLambdaInstance = new ComposableSingletons$WelcomeScreenKt$$ExternalSyntheticLambda0();
        lambdaInstance = new ComposableLambdaImpl(composableLambdaInstance, false, -92850836);
    }

    public final Function2 getLambda$_92850836$app_release() {
        return lambdaInstance;
    }

    public static Unit welcomeLambda(Composer composer, int i) {
        Composer $composer = composer;
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((i & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Any other case draws GoogleG with 0 as its change flags. That covers i = 0, i = 3
            // (since 3 & 3 = 3), and a composer that is not skipping.
            WelcomeScreenKt.GoogleG($composer, 0);
        }
        return Unit.INSTANCE;
    }
}

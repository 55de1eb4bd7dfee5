/*
 * Caches the onboarding screen's composable content for a text button: a white, medium-weight, 14
 * sp "Skip" label. The call path runs from the getter to the shared ComposableLambdaImpl, then to
 * the dispatcher with classId 0, then to skipButtonContent, and finally to the private body.
 */
package com.pellevan.app.ui.onboarding;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.os.BundleCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$OnboardingScreenKt {
    public static final ComposableSingletons$OnboardingScreenKt INSTANCE = new ComposableSingletons$OnboardingScreenKt();

    /**
     * Built once when the class loads, with a fixed key and the tracking flag false; every caller
     * of the getter shares this same instance.
     */
    private static Function3 lambda$1297258670 = new ComposableLambdaImpl(new ComposableSingletons$OnboardingScreenKt$$ExternalSyntheticLambda0(0), false, 1297258670);

    private static final Unit lambda_1297258670$lambda$0(RowScope TextButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        ComposerImpl composerImpl;
        // Skip recomposition when the inputs are unchanged
        if ((i & 0x11) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g("Skip", null, PellevanComponentsKt.getPureWhite(), BundleCompat.getSp(14), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026);
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$1297258670$app_release() {
        return lambda$1297258670;
    }

    public static Unit skipButtonContent(RowScope rowScope, Composer composer, int i) {
        return lambda_1297258670$lambda$0(rowScope, composer, i);
    }
}

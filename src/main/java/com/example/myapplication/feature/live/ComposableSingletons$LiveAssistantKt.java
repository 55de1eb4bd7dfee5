/*
 * Holds two shared composable icon lambdas for the live assistant. One draws a settings icon
 * labeled with the translated "Voice settings", and the other draws a close icon labeled "End".
 * Both are tinted with the ZolaiColors text color. Each ComposableLambdaImpl is created once when
 * the class loads and handed out by its getter, so every caller reuses the same instance. Both
 * bodies skip redrawing when Compose reports no change and allows skipping.
 */
package com.example.myapplication.feature.live;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.CancellationSignal;

import com.example.myapplication.brand.StringsKt;
import com.example.myapplication.brand.ZolaiColors;
import com.example.myapplication.document.PdfPages$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LiveAssistantKt {
    public static final ComposableSingletons$LiveAssistantKt INSTANCE = new ComposableSingletons$LiveAssistantKt();
    /**
     * Built once in static initialization. Swapping in a new instance would lose the reuse that
     * callers get through the getter.
     */
    private static Function2 voiceSettingsIconLambda = new ComposableLambdaImpl(new PdfPages$$ExternalSyntheticLambda0(7), false, 549455992);
    private static Function2 endIconLambda = new ComposableLambdaImpl(new PdfPages$$ExternalSyntheticLambda0(6), false, 656919616);

    public static Unit $r8$lambda$6mpjiQ3kgsyYmvEyFwf_YfVO_mc(Composer composer, int changed) {
        return voiceSettingsIconLambda$lambda$0(composer, changed);
    }

    public static Unit $r8$lambda$ppqGKfRs2F38bNhsJSljSjxEq_M(Composer composer, int changed) {
        return endIconLambda$lambda$1(composer, changed);
    }

    private static final Unit voiceSettingsIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl impl;
        // When the low two bits of changed equal 2 and the composer can skip, the last icon is
        // kept. For example, changed = 2 skips, while changed = 0 or 3 always draws.
        if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The label passes through StringsKt.tr before it becomes the icon's content
            // description.
            IconKt.Icon_ww6aTOc(CancellationSignal.getSettings(), StringsKt.tr("Voice settings"), null, ZolaiColors.INSTANCE.getText_0d7_KjU(), composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    private static final Unit endIconLambda$lambda$1(Composer composer, int changed) {
        ComposerImpl impl;
        if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(CancellationSignal.getClose(), StringsKt.tr("End"), null, ZolaiColors.INSTANCE.getText_0d7_KjU(), composer, 0, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter's name carries the same number as the key of the lambda it returns, which pairs
     * them.
     */
    public final Function2 getLambda$549455992$app_release() {
        return voiceSettingsIconLambda;
    }

    public final Function2 getLambda$656919616$app_release() {
        return endIconLambda;
    }
}

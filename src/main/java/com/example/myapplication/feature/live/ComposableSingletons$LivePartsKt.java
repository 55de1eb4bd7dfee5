/*
 * Keeps one shared composable lambda that draws the settings icon. The icon is labeled with the
 * translated "Voice settings" and tinted LivePartsKt.Bright. The lambda is built once at class
 * load and returned by its getter.
 */
package com.example.myapplication.feature.live;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.CancellationSignal;

import com.example.myapplication.brand.StringsKt;
import com.example.myapplication.document.PdfPages$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LivePartsKt {
    public static final ComposableSingletons$LivePartsKt INSTANCE = new ComposableSingletons$LivePartsKt();
    private static Function2 voiceSettingsIconLambda = new ComposableLambdaImpl(new PdfPages$$ExternalSyntheticLambda0(8), false, 976663470);

    public static Unit $r8$lambda$SAduCebvs0lYmme9u3X7Hg2UczM(Composer composer, int changed) {
        return voiceSettingsIconLambda$lambda$0(composer, changed);
    }

    private static final Unit voiceSettingsIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl impl;
        // If the low two bits equal 2 and skipping is allowed, the earlier icon stays. For
        // example, changed = 6 gives 6 & 3 = 2, so it skips.
        if ((changed & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // This differs from the assistant version in two ways: the tint comes from
            // LivePartsKt.Bright, and the flags argument is 3072 instead of 0.
            IconKt.Icon_ww6aTOc(CancellationSignal.getSettings(), StringsKt.tr("Voice settings"), null, LivePartsKt.Bright, composer, 3072, 4);
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$976663470$app_release() {
        return voiceSettingsIconLambda;
    }
}

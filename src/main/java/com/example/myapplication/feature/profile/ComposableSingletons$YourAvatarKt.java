/*
 * Keeps one shared composable lambda that draws an Icon from BundleCompat.getArrowBack() with the
 * content description StringsKt.tr("Back"); it is built once at class load and returned unchanged
 * by its getter.
 */
package com.example.myapplication.feature.profile;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleCompat;

import com.example.myapplication.brand.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$YourAvatarKt {
    public static final ComposableSingletons$YourAvatarKt INSTANCE = new ComposableSingletons$YourAvatarKt();

    private static Function2 lambda$1456864352 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$YourAvatarKt.lambda_1456864352$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, 1456864352);

    private static final Unit lambda_1456864352$lambda$0(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Mask 12 sets bits 2 and 3, so the modifier and the 0L tint both fall back to Icon's
            // defaults; only the vector and the description are used as given.
            IconKt.Icon_ww6aTOc(BundleCompat.getArrowBack(), StringsKt.tr("Back"), null, 0L, $composer, 0, 12);
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1456864352$app_release() {
        return lambda$1456864352;
    }
}

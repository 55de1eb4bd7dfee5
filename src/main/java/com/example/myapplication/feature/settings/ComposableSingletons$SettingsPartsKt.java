/*
 * Holds one shared composable lambda that draws an Icon of the filled Close vector with
 * the literal description "Delete" and ZolaiColors' muted text tint; it is built once at class
 * load and returned by its getter.
 */
package com.example.myapplication.feature.settings;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;

import com.example.myapplication.brand.ZolaiColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SettingsPartsKt {
    public static final ComposableSingletons$SettingsPartsKt INSTANCE = new ComposableSingletons$SettingsPartsKt();

    private static Function2 _lambda$_1172237868 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$SettingsPartsKt.lambda__1172237868$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -1172237868);

    private static final Unit lambda__1172237868$lambda$0(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Mask 4 leaves only the modifier to its default, and 48 flags the literal description
            // as constant; the body is skipped when the low flag bits are 2 and the composer may
            // skip.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), "Delete", null, ZolaiColors.INSTANCE.getTextMuted_0d7_KjU(), $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1172237868$app_release() {
        return _lambda$_1172237868;
    }
}

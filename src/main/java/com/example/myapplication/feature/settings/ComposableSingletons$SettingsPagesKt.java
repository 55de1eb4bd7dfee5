/*
 * Holds four shared composable lambdas for the settings screens. Two draw fixed text labels passed
 * through StringsKt.tr. The other two draw icons: the filled close icon described
 * as "Remove" with the muted text tint, and the filled add icon described as "Add" with
 * the normal text tint, both colours taken from ZolaiColors. Each is wrapped once at class load in
 * a ComposableLambdaImpl keyed by the number in its name and handed out by a getter that returns
 * that one object. Every body skips when the composer allows and otherwise emits its single
 * element.
 */
package com.example.myapplication.feature.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.example.myapplication.brand.StringsKt;
import com.example.myapplication.brand.ZolaiColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SettingsPagesKt {
    public static final ComposableSingletons$SettingsPagesKt INSTANCE = new ComposableSingletons$SettingsPagesKt();

    private static Function2 _lambda$_1862647291 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$SettingsPagesKt.lambda__1862647291$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -1862647291);

    private static Function2 _lambda$_875279299 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$SettingsPagesKt.lambda__875279299$lambda$1((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -875279299);

    private static Function2 lambda$419958978 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$SettingsPagesKt.lambda_419958978$lambda$2((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, 419958978);

    private static Function2 _lambda$_443905761 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$SettingsPagesKt.lambda__443905761$lambda$3((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -443905761);

    private static final Unit lambda__1862647291$lambda$0(Composer $composer, int $changed) {
        // With 2 in the low two flag bits and a composer that may skip, nothing is redrawn and the
        // earlier output stays; the same rule guards all four bodies.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("Wake phrase"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__875279299$lambda$1(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Mask 4 sets only bit 2, so the modifier defaults while the tint from
            // getTextMuted_0d7_KjU() is used as given. The 48 is 0b110000, filling the three-bit
            // slot of the second argument, which marks the literal "Remove" as unchanging.
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), "Remove", null, ZolaiColors.INSTANCE.getTextMuted_0d7_KjU(), $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_419958978$lambda$2(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("Something to remember"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__443905761$lambda$3(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Flags 48 and mask 4 match the icon above, so again only the modifier defaults; the
            // difference is the tint, taken here from getText_0d7_KjU().
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), "Add", null, ZolaiColors.INSTANCE.getText_0d7_KjU(), $composer, 48, 4);
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters are declared in a different order from the fields; each still returns the object
     * whose key matches its name.
     */
    public final Function2 getLambda$_1862647291$app_release() {
        return _lambda$_1862647291;
    }

    public final Function2 getLambda$_443905761$app_release() {
        return _lambda$_443905761;
    }

    public final Function2 getLambda$_875279299$app_release() {
        return _lambda$_875279299;
    }

    public final Function2 getLambda$419958978$app_release() {
        return lambda$419958978;
    }
}

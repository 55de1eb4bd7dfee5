/*
 * Holds five shared composable lambdas, each drawing one fixed text label with Text after passing
 * its literal through StringsKt.tr. Each lambda is built once when the class initialises: a
 * private static body method is wrapped in a ComposableLambdaImpl whose key equals the number in
 * the field name. A public getter then hands back that same object every time. All bodies follow
 * one pattern: skip when the composer allows it, otherwise emit the text, then return Unit.
 */
package com.example.myapplication.feature.profile;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.example.myapplication.brand.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$EditProfileKt {
    /**
     * Shared instance through which the getters are reached; the class keeps no per-instance
     * state, since every lambda lives in a static field.
     */
    public static final ComposableSingletons$EditProfileKt INSTANCE = new ComposableSingletons$EditProfileKt();

    /**
     * Built once at class load; the anonymous Function2 casts the first argument to Composer and
     * unboxes the second with intValue() before forwarding to the matching body, so a null or
     * non-Integer flag argument throws before anything is drawn.
     */
    private static Function2 _lambda$_916747994 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$EditProfileKt.lambda__916747994$lambda$0((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -916747994);

    private static Function2 _lambda$_1325410801 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$EditProfileKt.lambda__1325410801$lambda$1((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -1325410801);

    private static Function2 _lambda$_398656048 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$EditProfileKt.lambda__398656048$lambda$2((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -398656048);

    private static Function2 _lambda$_239289950 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$EditProfileKt.lambda__239289950$lambda$3((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, -239289950);

    /**
     * Positive keys give field and getter names without the leading underscore, as with 385867566
     * here, while negative keys such as -239289950 appear as _lambda$_239289950.
     */
    private static Function2 lambda$385867566 = new ComposableLambdaImpl(new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons$EditProfileKt.lambda_385867566$lambda$4((Composer) composer, ((Integer) changed).intValue());
        }
    }, false, 385867566);

    private static final Unit lambda__916747994$lambda$0(Composer $composer, int $changed) {
        // The low two bits of $changed carry the caller's flags; only when they equal 2 and the
        // composer reports it may skip is the body left out, and skipToGroupEnd keeps the
        // previously emitted text in place. Any other value, for example 0 or 1, redraws the
        // label.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The final 131070 is 0x1FFFE, bits 1 through 16 set and bit 0 clear: only the first
            // argument, the string, is taken as given, and the nulls, zeros and false after it
            // stand for defaults. The 0, 0 just before it are the change flags handed to Text.
            TextKt.Text__4IGK_g(StringsKt.tr("Display name"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1325410801$lambda$1(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("What should Zolai GPT call you?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__398656048$lambda$2(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("e.g. Pu Joy"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__239289950$lambda$3(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("Leave empty to use your display name"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_385867566$lambda$4(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            TextKt.Text__4IGK_g(StringsKt.tr("Email"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the stored object unchanged, so repeated reads yield one identical
     * instance and nothing is allocated per call.
     */
    public final Function2 getLambda$_916747994$app_release() {
        return _lambda$_916747994;
    }

    public final Function2 getLambda$_1325410801$app_release() {
        return _lambda$_1325410801;
    }

    public final Function2 getLambda$_398656048$app_release() {
        return _lambda$_398656048;
    }

    public final Function2 getLambda$_239289950$app_release() {
        return _lambda$_239289950;
    }

    public final Function2 getLambda$385867566$app_release() {
        return lambda$385867566;
    }
}

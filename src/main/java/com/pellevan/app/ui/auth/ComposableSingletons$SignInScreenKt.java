/*
 * Supplies the cached composable pieces of the sign-in screen: a white back-arrow icon plus
 * light-gray 13 sp Email Address and Password labels. Three ComposableLambdaImpl wrappers are
 * built once in the static initializer, each with its own key. They are kept in private statics
 * that are never reassigned and exposed through getters. The public $r8$lambda methods forward to
 * the private bodies.
 */
package com.pellevan.app.ui.auth;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.os.BundleCompat;

import com.pellevan.app.ui.onboarding.PellevanComponentsKt;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SignInScreenKt {
    public static final ComposableSingletons$SignInScreenKt INSTANCE = new ComposableSingletons$SignInScreenKt();
    private static Function2 backIconLambda;
    private static Function2 emailLambda;
    private static Function2 passwordLambda;

    static {
        // Same construction as the create-account set, but with different int arguments and keys.
        // The Email Address and Password labels here are therefore separate instances from the
        // ones on that screen.
        CombinedContext$$ExternalSyntheticLambda0 lambda = new CombinedContext$$ExternalSyntheticLambda0(7);
        backIconLambda = new ComposableLambdaImpl(lambda, false, 1653863173);
        CombinedContext$$ExternalSyntheticLambda0 lambda2 = new CombinedContext$$ExternalSyntheticLambda0(8);
        emailLambda = new ComposableLambdaImpl(lambda2, false, 1686338956);
        CombinedContext$$ExternalSyntheticLambda0 lambda3 = new CombinedContext$$ExternalSyntheticLambda0(9);
        passwordLambda = new ComposableLambdaImpl(lambda3, false, -1658523723);
    }

    /**
     * Forwards the composer and flags unchanged to the private back-icon body.
     */
    public static final Unit $r8$lambda$cqmNuOp0hyjhk4lZ7ErPhIo5BXk(Composer composer, int i) {
        return backIconContent$lambda$0(composer, i);
    }

    public static final Unit $r8$lambda$_q09rO8hBgEVS_2h5kjj374GhEA(Composer composer, int i) {
        return emailContent$lambda$5(composer, i);
    }

    public static final Unit $r8$lambda$n4y_Qb7ibP9vGOr8bgPv_dAqpkE(Composer composer, int i) {
        return passwordContent$lambda$6(composer, i);
    }

    private static final Unit backIconContent$lambda$0(Composer composer, int i) {
        // Draws unless the low two flag bits equal 2 and the composer is skipping. For example, i
        // = 6 gives 6 & 3 = 2 and skips while skipping, while i = 5 gives 1 and always draws.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            IconKt.Icon_ww6aTOc(BundleCompat.getArrowBack(), "Back", null, PellevanComponentsKt.getPureWhite(), composer, 3120, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emailContent$lambda$5(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // 13 sp TextLightGray label; the Password body differs only in its string.
            TextKt.Text__4IGK_g("Email Address", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit passwordContent$lambda$6(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextKt.Text__4IGK_g("Password", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1653863173$app_release() {
        return backIconLambda;
    }

    public final Function2 getLambda$1686338956$app_release() {
        return emailLambda;
    }

    /**
     * The underscore stands for a minus sign: this returns the wrapper keyed -1658523723, the
     * password label.
     */
    public final Function2 getLambda$_1658523723$app_release() {
        return passwordLambda;
    }
}

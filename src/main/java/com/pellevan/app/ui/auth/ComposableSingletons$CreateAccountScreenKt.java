/*
 * Holds the fixed composable snippets of the create-account screen: a white back-arrow icon and
 * four light-gray 13 sp labels (Full Name, Email Address, Password, Confirm Password). The static
 * initializer wraps each one in a ComposableLambdaImpl with its own int key, once per class load.
 * The getLambda accessors hand out those shared instances, so every caller gets the same objects.
 * The public $r8$lambda methods only forward to the private bodies, and each body draws its
 * content unless Compose signals that the call can be skipped.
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

public final class ComposableSingletons$CreateAccountScreenKt {
    public static final ComposableSingletons$CreateAccountScreenKt INSTANCE = new ComposableSingletons$CreateAccountScreenKt();
    /**
     * Set only in the static initializer and never reassigned, so each getter always returns the
     * same instance.
     */
    private static Function2 backIconLambda;
    private static Function2 fullNameLambda;
    private static Function2 emailLambda;
    private static Function2 passwordLambda;
    private static Function2 confirmPasswordLambda;

    static {
        // Each wrapper gets a different int argument for its synthetic lambda and a different key.
        // The getter names below repeat these keys, so changing a key means its getter name no
        // longer matches.
        CombinedContext$$ExternalSyntheticLambda0 lambda = new CombinedContext$$ExternalSyntheticLambda0(2);
        backIconLambda = new ComposableLambdaImpl(lambda, false, -484002097);
        CombinedContext$$ExternalSyntheticLambda0 lambda2 = new CombinedContext$$ExternalSyntheticLambda0(3);
        fullNameLambda = new ComposableLambdaImpl(lambda2, false, -173038122);
        CombinedContext$$ExternalSyntheticLambda0 lambda3 = new CombinedContext$$ExternalSyntheticLambda0(4);
        emailLambda = new ComposableLambdaImpl(lambda3, false, 1049222015);
        CombinedContext$$ExternalSyntheticLambda0 lambda4 = new CombinedContext$$ExternalSyntheticLambda0(5);
        passwordLambda = new ComposableLambdaImpl(lambda4, false, -2044603938);
        CombinedContext$$ExternalSyntheticLambda0 lambda5 = new CombinedContext$$ExternalSyntheticLambda0(6);
        confirmPasswordLambda = new ComposableLambdaImpl(lambda5, false, -843462595);
    }

    /**
     * Public forwarder that passes the composer and flags unchanged to the private body below.
     */
    public static final Unit $r8$lambda$eX1B2VLCAurfzQKoBfapMSIIe80(Composer composer, int i) {
        return backIconContent$lambda$12(composer, i);
    }

    public static final Unit $r8$lambda$5m0sOo7sWO0Wyek9cXJscMh1Mpc(Composer composer, int i) {
        return fullNameContent$lambda$14(composer, i);
    }

    public static final Unit $r8$lambda$ulzq4k9MMMEXxu4wqcwYryc2IZw(Composer composer, int i) {
        return emailContent$lambda$15(composer, i);
    }

    public static final Unit $r8$lambda$oMrBzV5IFidhkKEDO5Qv0F460PA(Composer composer, int i) {
        return passwordContent$lambda$16(composer, i);
    }

    public static final Unit $r8$lambda$28eAJihQn2h0wIEz2ZXqrQ1ivac(Composer composer, int i) {
        return confirmPasswordContent$lambda$17(composer, i);
    }

    private static final Unit backIconContent$lambda$12(Composer composer, int i) {
        // Skip test on the Compose changed flags: only when the low two bits equal 2 and the
        // composer reports skipping does it jump to the group end. For example, i = 2 while
        // skipping skips, while i = 0 or i = 3 draws. The cast requires the composer to be a
        // ComposerImpl.
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Draws the back arrow tinted PureWhite, with Back as its content description.
            IconKt.Icon_ww6aTOc(BundleCompat.getArrowBack(), "Back", null, PellevanComponentsKt.getPureWhite(), composer, 3120, 4);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit fullNameContent$lambda$14(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            // Label text in TextLightGray at 13 sp; the email, password and confirm-password
            // bodies repeat this call with only the string changed.
            TextKt.Text__4IGK_g("Full Name", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emailContent$lambda$15(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextKt.Text__4IGK_g("Email Address", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit passwordContent$lambda$16(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextKt.Text__4IGK_g("Password", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit confirmPasswordContent$lambda$17(Composer composer, int i) {
        if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            TextKt.Text__4IGK_g("Confirm Password", null, PellevanComponentsKt.getTextLightGray(), BundleCompat.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getter names encode the key, with a leading underscore standing for a minus sign: this one
     * returns the wrapper keyed -484002097, the back-icon slot.
     */
    public final Function2 getLambda$_484002097$app_release() {
        return backIconLambda;
    }

    public final Function2 getLambda$_173038122$app_release() {
        return fullNameLambda;
    }

    public final Function2 getLambda$1049222015$app_release() {
        return emailLambda;
    }

    public final Function2 getLambda$_2044603938$app_release() {
        return passwordLambda;
    }

    public final Function2 getLambda$_843462595$app_release() {
        return confirmPasswordLambda;
    }
}

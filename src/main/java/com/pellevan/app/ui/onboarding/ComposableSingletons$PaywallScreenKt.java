/*
 * Caches three composables for the paywall screen. The first is an 18-unit white close icon
 * labelled "Close Paywall". The second is a 16-unit light-gray lock icon labelled "Locked Feature"
 * in a centred box, and the third an 18-unit black check icon labelled "Unlocked Feature" in a
 * centred box. Each is a ComposableLambdaImpl built once at class load around a
 * CombinedContext$$ExternalSyntheticLambda0 with its own integer (10, 11, 12) and key, and each is
 * exposed through a getter. Public static forwarders make the private bodies reachable from
 * outside. The two boxed bodies emit their layout node by hand in a fixed order: start the node,
 * create or reuse it, apply setters, draw the icon, then end.
 */
package com.pellevan.app.ui.onboarding;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.Modifier_jvmKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetModifier$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.core.os.BundleKt;
import androidx.core.os.CancellationSignal;

import coil.network.RealNetworkObserver;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$PaywallScreenKt {
    public static final ComposableSingletons$PaywallScreenKt INSTANCE = new ComposableSingletons$PaywallScreenKt();

    private static Function2 _lambda$_101954688 = new ComposableLambdaImpl(new CombinedContext$$ExternalSyntheticLambda0(10), false, -101954688);

    private static Function2 lambda$227570154 = new ComposableLambdaImpl(new CombinedContext$$ExternalSyntheticLambda0(11), false, 227570154);

    private static Function2 lambda$47869249 = new ComposableLambdaImpl(new CombinedContext$$ExternalSyntheticLambda0(12), false, 47869249);

    /**
     * The forwarders do not follow field order: this one reaches the check body (key 47869249),
     * the next the lock body (227570154), and the third the close body (-101954688).
     */
    public static Unit $r8$lambda$0C_5stLr5EQj9hmX0MSxjLyeErQ(Composer composer, int i) {
        return lambda_47869249$lambda$4(composer, i);
    }

    public static Unit $r8$lambda$qW08_QMhbGrt3lrhL6ybEBUUkWI(Composer composer, int i) {
        return lambda_227570154$lambda$2(composer, i);
    }

    public static Unit $r8$lambda$xUrWLBj_xBDEnPA_Z2L39UHRYAE(Composer composer, int i) {
        return lambda__101954688$lambda$0(composer, i);
    }

    private static final Unit lambda__101954688$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl;
        // The body is skipped only when bit 1 of i is set, bit 0 is clear and the composer is
        // skipping; for example, i = 2 may skip, while i = 3 or i = 0 always draws.
        if ((i & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ImageVector close = CancellationSignal.getClose();
            long pureWhite = PellevanComponentsKt.getPureWhite();
            // The close icon has no box around it; its colour comes from getPureWhite as a packed
            // long, and its size of 18 is applied to the bare companion modifier.
            IconKt.Icon_ww6aTOc(close, "Close Paywall", SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 18), pureWhite, composer, 3504, 0);
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_227570154$lambda$2(Composer composer, int i) {
        ComposerImpl skipComposer;
        if ((i & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            // Inlined Box that centres the icon
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The key hash is read before the node starts, so the comparison and write below both
            // use this value.
            int compoundKeyHash = composerImpl.compoundKeyHash;
            // These composition locals are attached to the node by the
            // SetResolvedCompositionLocals setter once the node exists.
            PersistentCompositionLocalMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // The empty companion modifier is resolved against this composer here and set on the
            // node last, after the key hash.
            Modifier modifier = Modifier_jvmKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            RealNetworkObserver applier = composerImpl.applier;
            // Opens the node that end(true) closes after the icon; the two calls must stay paired
            // on every path through the else branch, or the composer's group nesting is left
            // unbalanced.
            composerImpl.startReusableNode();
            // On first composition a new layout node is built from the constructor; on later
            // recompositions the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // The measure policy and locals are set right after the node is created or reused, so
            // both are in place before the icon is added as a child.
            AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode$Companion.SetMeasurePolicy);
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            ComposeUiNode$Companion$SetModifier$1 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            // The key hash is written only while inserting or when the remembered value differs,
            // so a recomposition with an unchanged hash skips the write.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                Scale$$ExternalSyntheticOutline0.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode$Companion.SetModifier);
            ImageVector lock = CancellationSignal.getLock();
            long textLightGray = PellevanComponentsKt.getTextLightGray();
            // The lock icon is the box's only child, so the centred measure policy places it in
            // the middle.
            IconKt.Icon_ww6aTOc(lock, "Locked Feature", SizeKt.size_3ABfNKs(companion, 16), textLightGray, composer, 3504, 0);
            // Closes the node opened by startReusableNode, and with it the box.
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Repeats the lock body's node sequence step for step; only the icon, label, size (18) and
     * colour (getPureBlack) differ, so any change to one sequence must be mirrored in the other.
     */
    private static final Unit lambda_47869249$lambda$4(Composer composer, int i) {
        ComposerImpl skipComposer;
        if ((i & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            // Inlined Box that centres the icon
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            int compoundKeyHash = composerImpl.compoundKeyHash;
            PersistentCompositionLocalMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            Modifier modifier = Modifier_jvmKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
            RealNetworkObserver applier = composerImpl.applier;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode$Companion.SetMeasurePolicy);
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            ComposeUiNode$Companion$SetModifier$1 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
            // The same conditional key-hash write as in the lock body: it happens only while
            // inserting or when the remembered hash has changed.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                Scale$$ExternalSyntheticOutline0.m(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode$Companion.SetModifier);
            ImageVector check = BundleKt.getCheck();
            long pureBlack = PellevanComponentsKt.getPureBlack();
            IconKt.Icon_ww6aTOc(check, "Unlocked Feature", SizeKt.size_3ABfNKs(companion, 18), pureBlack, composer, 3504, 0);
            // Closes the check icon's box node, pairing with the startReusableNode call above.
            composerImpl.end(true);
        }
        return Unit.INSTANCE;
    }

    /**
     * These getters never rebuild anything; each returns the single instance created at class
     * load, so every caller receives the same object.
     */
    public final Function2 getLambda$_101954688$app_release() {
        return _lambda$_101954688;
    }

    public final Function2 getLambda$227570154$app_release() {
        return lambda$227570154;
    }

    public final Function2 getLambda$47869249$app_release() {
        return lambda$47869249;
    }
}

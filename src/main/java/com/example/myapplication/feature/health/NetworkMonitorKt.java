/*
 * Renders an offline banner in Compose. OfflineBanner collects NetworkMonitor.INSTANCE's online
 * flow as state and passes its negation to AnimatedVisibility, which shows the shared banner
 * content only while offline. The restart group lets Compose skip the call when nothing changed
 * and later run it again on its own.
 */
package com.example.myapplication.feature.health;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;

import com.pellevan.app.ui.auth.SignInScreenKt$$ExternalSyntheticLambda2;

import kotlin.Unit;

public final class NetworkMonitorKt {
    /**
     * Public entry that forwards to OfflineBanner$lambda$1. The third argument is ignored.
     */
    public static Unit $r8$lambda$Ux712YSreGPCRKokWySLww3rqQA(int changed, Composer composer, int force) {
        return OfflineBanner$lambda$1(changed, composer, force);
    }

    // Shows the offline banner while the network monitor reports no connection.
    public static final void OfflineBanner(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(658901072);
        // The body runs when the caller flags a change or the composer is not skipping. Otherwise
        // the previous output is kept.
        if (changed != 0 || !impl.getSkipping()) {
            CrossfadeKt.AnimatedVisibility(!readOnline(AnchoredGroupPath.collectAsState(NetworkMonitor.INSTANCE.getOnline(), impl)), null, null, null, null, ComposableSingletons$NetworkMonitorKt.INSTANCE.getLambda$1441206056$app_release(), impl, 196608, 30);
        } else {
            impl.skipToGroupEnd();
        }
        // After the group closes, a restart block built from the incoming flags is stored, so
        // Compose can call the banner again when the collected state changes.
        RecomposeScopeImpl endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SignInScreenKt$$ExternalSyntheticLambda2(changed, 4);
        }
    }

    private static final boolean readOnline(State<Boolean> state) {
        return state.getValue();
    }

    private static final Unit OfflineBanner$lambda$1(int changed, Composer composer, int force) {
        // OR-ing in 1 forces the body to run on restart. For example, changed = 0 becomes 1, so
        // the changed != 0 check passes.
        OfflineBanner(composer, AnchoredGroupPath.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Draws ChristmasPlansPreview inside a Compose restart group. When nothing changed and skipping is
 * allowed, the body is skipped. Otherwise MaterialTheme renders the shared lambda from
 * ComposableSingletons$ChristmasPreviewKt. The scope's callback then re-enters through
 * christmasPlansPreviewBlock with the same flags.
 */
package com.example.myapplication.feature.plus.season;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChristmasPreviewKt {
    /**
     * The theme is built from constants only, so every reader gets an identical SeasonTheme.
     */
    static final SeasonTheme previewTheme = new SeasonTheme(null, null, null, null, null, null, null, null, null, null, "2026-12-26T00:00:00Z", false, 0.0f, false, false, false, 64511, null);

    /**
     * The callback passes the captured flags with bit 1 ORed in through
     * AnchoredGroupPath.updateChangedFlags. The third parameter is ignored.
     */
    public static final Unit christmasPlansPreviewBlock(int i, Composer composer, int i2) {
        ChristmasPlansPreview(composer, AnchoredGroupPath.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final void ChristmasPlansPreview(Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1960574780);
        // The body is skipped only when no change flags arrived and the composer allows skipping.
        // Any nonzero flag forces a redraw.
        if (i == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The first three MaterialTheme arguments are null, and the content is the prebuilt
            // singleton lambda rather than a new one per call.
            MaterialThemeKt.MaterialTheme(null, null, null, ComposableSingletons$ChristmasPreviewKt.INSTANCE.getLambda$_747348368$app_release(), composerImpl, 3072, 7);
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        // A callback is stored only when endRestartGroup returns a scope. A null result leaves
        // nothing to restart.
        if (endRestartGroup != null) {
            // Re-runs this preview when the scope is recomposed.
            endRestartGroup.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ChristmasPreviewKt.christmasPlansPreviewBlock(i, (Composer) obj, ((Integer) obj2).intValue());
                }
            };
        }
    }
}

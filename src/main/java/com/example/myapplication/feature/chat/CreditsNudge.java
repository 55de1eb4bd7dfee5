/*
 * Tracks two credit signals in process-wide state flows. low starts null and receives a remaining
 * count at most once. out starts false for collectors to watch. isOutOfCredits classifies raw
 * message text.
 */
package com.example.myapplication.feature.chat;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CreditsNudge {
    public static final CreditsNudge INSTANCE = new CreditsNudge();
    public static final MutableStateFlow<Integer> low = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<Boolean> out = StateFlowKt.MutableStateFlow(false);
    private static boolean warned;
    public static final int $stable = 8;

    private CreditsNudge() {
    }

    public final MutableStateFlow<Boolean> getOut() {
        return out;
    }

    public final MutableStateFlow<Integer> getLow() {
        return low;
    }

    // Publishes the remaining count to [low] only the first time it is reported.
    public static void usage(int remaining, boolean freeTier) {
        // Paid-tier calls and a remaining count of 0 leave warned false. So usage(0, true)
        // followed by usage(3, true) still sets low to 3, and a later usage(2, true) is ignored.
        if (freeTier && remaining > 0 && !warned) {
            warned = true;
            low.setValue(remaining);
        }
    }

    public static boolean isOutOfCredits(String raw) {
        // Matching is case-sensitive, so NO_CREDITS counts but no_credits does not. Null returns
        // false.
        if (raw == null || (!StringsKt.contains(raw, "used your credits", false) && !StringsKt.contains(raw, "NO_CREDITS", false) && !StringsKt.contains(raw, "Open Plans", false))) {
            return false;
        }
        return true;
    }
}

/*
 * Holds one process-wide research on/off flag as an observable state flow that starts false.
 * toggle flips it, and only when the flip yields true does it clear agent mode's flag.
 */
package com.example.myapplication.feature.composer;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Research mode on/off state. Mutually exclusive with agent mode:
 *  turning this ON clears `AgentMode.on`. */
public final class ResearchMode {
    private ResearchMode() {}

    public static final ResearchMode INSTANCE = new ResearchMode();

    public static final MutableStateFlow<Boolean> on = StateFlowKt.MutableStateFlow(false);

    public final MutableStateFlow<Boolean> getOn() {
        return on;
    }

    public static void toggle() {
        MutableStateFlow<Boolean> flow = on;
        // Writing through getOn bypasses this pairing, so the exclusion holds only for changes
        // made through toggle.
        flow.setValue(!flow.getValue());
        if (flow.getValue()) {
            AgentMode.INSTANCE.getOn().setValue(false);
        }
    }
}

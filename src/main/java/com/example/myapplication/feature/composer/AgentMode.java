/*
 * Holds one process-wide agent on/off flag as an observable state flow that starts false. toggle
 * flips it, and when it lands on true it writes false into research mode's flag.
 */
package com.example.myapplication.feature.composer;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Agent mode on/off state. Mutually exclusive with research mode:
 *  turning this ON clears `ResearchMode.on`. */
public final class AgentMode {
    private AgentMode() {}

    public static final AgentMode INSTANCE = new AgentMode();

    public static final MutableStateFlow<Boolean> on = StateFlowKt.MutableStateFlow(false);

    public final MutableStateFlow<Boolean> getOn() {
        return on;
    }

    public static void toggle() {
        MutableStateFlow<Boolean> flow = on;
        flow.setValue(!flow.getValue());
        // Checks the value just written, so switching agent off leaves research mode's flag
        // unchanged.
        if (flow.getValue()) {
            ResearchMode.INSTANCE.getOn().setValue(false);
        }
    }
}

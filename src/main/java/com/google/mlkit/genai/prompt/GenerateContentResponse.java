/*
 * Immutable response holding the candidate list reference exactly as passed in.
 */
package com.google.mlkit.genai.prompt;

import java.util.List;

public final class GenerateContentResponse {
    public final List zza;

    public GenerateContentResponse(List candidates) {
        this.zza = candidates;
    }
}

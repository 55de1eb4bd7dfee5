/*
 * Immutable request wrapping one TextPart, stored as given with no checks.
 */
package com.google.mlkit.genai.prompt;

public final class GenerateContentRequest {
    public final TextPart zzh;

    public GenerateContentRequest(TextPart textPart) {
        this.zzh = textPart;
    }
}

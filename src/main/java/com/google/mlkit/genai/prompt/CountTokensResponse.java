/*
 * Immutable value object wrapping one token count, with equality, hashing and the string form all
 * based on that single int.
 */
package com.google.mlkit.genai.prompt;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

public final class CountTokensResponse {
    public final int zza;

    public CountTokensResponse(int totalTokens) {
        this.zza = totalTokens;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountTokensResponse)) {
            return false;
        }
        return this.zza == ((CountTokensResponse) obj).zza;
    }

    @Override
    public final int hashCode() {
        // The count is its own hash, so equal counts always hash equally; for example, 42 hashes
        // to 42.
        return this.zza;
    }

    @Override
    public final String toString() {
        return Scale$$ExternalSyntheticOutline0.m(this.zza, ")", new StringBuilder("CountTokensResponse(totalTokens="));
    }
}

/*
 * Immutable holder of a text string and a nullable Integer value.
 */
package com.google.mlkit.genai.prompt;

public final class Candidate {
    public final String zza;
    public final Integer zzb;

    public Candidate(String text, Integer value) {
        this.zza = text;
        this.zzb = value;
    }
}

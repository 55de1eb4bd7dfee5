/*
 * Subclass of zzalo. Its public constructor ignores the options argument.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

/**
 * The private constructor passes null to super, while the public one passes zzi.zze().
 */
public final class zzg extends zzalo implements zzams {
    private zzg() {
        super(null);
    }
    public zzg(zzh options) {
        super(zzi.zze());
    }
}

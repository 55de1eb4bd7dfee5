/*
 * Builder for zzgc. The prompt list is required, the cache file is optional, and each setter
 * returns this so calls can be chained.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.ParcelFileDescriptor;

import java.util.List;

final class zzga extends zzgn {
    @Override
    public zzgn zza(ParcelFileDescriptor cacheFile) {
        this.zzb = cacheFile;
        return this;
    }

    @Override
    public zzgn zzb(List prompts) {
        this.zza = zzil.zzj(prompts);
        return this;
    }

    @Override
    public zzgo zzc() {
        zzil promptPrefix = this.zza;
        // A missing cache file is allowed and passes through as null. Only a missing prompt prefix
        // stops the build.
        if (promptPrefix == null) {
            throw new IllegalStateException("Missing required properties: promptPrefix");
        }
        return new zzgc(promptPrefix, zzb, null);
    }

    private ParcelFileDescriptor zzb;
    private zzil zza;
}

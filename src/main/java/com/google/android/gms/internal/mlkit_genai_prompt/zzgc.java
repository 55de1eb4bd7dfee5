/*
 * Value holding a prompt prefix and an optional cache file descriptor, compared by both fields.
 * zzga always supplies a non-null prefix, so equals and hashCode call methods on zza without a
 * null check. The file may be null, and both methods treat that case explicitly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.ParcelFileDescriptor;

final class zzgc extends zzgo {

    /**
     * The third argument is not stored.
     */
    public zzgc(zzil promptPrefix, ParcelFileDescriptor cacheFile, zzgb extra) {
        this.zza = promptPrefix;
        this.zzb = cacheFile;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (object instanceof zzgo) {
            zzgo param = (zzgo) object;
            // The prefix is compared with equals, and the file is compared null-safely, so two
            // null files count as equal.
            if (this.zza.equals(param.zzb())) {
                ParcelFileDescriptor file = this.zzb;
                if (file == null) {
                    result = param.zza() == null;
                } else {
                    result = file.equals(param.zza());
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = this.zza.hashCode();
        // 0xf4243 is 1000003, the same multiplier. The result is (prefix hash ^ 1000003) *
        // 1000003, which is then XORed with the file hash, or with 0 if there is no file.
        result = (result ^ 0xf4243) * 1000003;
        ParcelFileDescriptor file = this.zzb;
        result ^= file == null ? 0 : file.hashCode();
        return result;
    }

    @Override
    public String toString() {
        zzil promptPrefix = this.zza;
        return "LlmPrefixParam{promptPrefix="
                + promptPrefix.toString()
                + ", cacheFileToRead="
                + zzb
                + "}";
    }

    @Override
    public ParcelFileDescriptor zza() {
        return zzb;
    }

    @Override
    public zzil zzb() {
        return zza;
    }
    private final zzil zza;
    private final ParcelFileDescriptor zzb;
}

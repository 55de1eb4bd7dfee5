/*
 * Fixed-shape message value that holds only text, an optional bitmap and a type. Role always
 * reports 0, and the image-embedding Uri, the write Uri and the audio always report null. equals
 * and hashCode therefore depend only on message, bitmap and type, and they match any zzgm whose
 * text, bitmap and zzb() agree. toString prints the fixed fields as literals.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.net.Uri;

final class zzfz extends zzgm {

    /**
     * Only message, bitmap and type are stored. The role, both Uris and the audio arguments are
     * dropped, and the getters return the constants instead.
     */
    public zzfz(int role, String message, Bitmap bitmap, Uri imageEmbedding, Uri uriToWrite, zzgl audio, int type) {
        this.zza = message;
        this.zzb = bitmap;
        this.zzc = type;
    }

    @Override
    public boolean equals(Object object) {
        boolean equals;
        if (object != this) {
            // The other object may be any zzgm, not just zzfz. Message and bitmap are compared
            // null-safely, so two null values count as equal.
            if (object instanceof zzgm) {
                zzgm content = (zzgm) object;
                content.zza();
                String message = this.zza;
                if (message == null) {
                    equals = content.zzg() == null;
                } else {
                    equals = message.equals(content.zzg());
                }
                if (!equals) {
                    return false;
                }
                Bitmap bitmap = this.zzb;
                if (bitmap == null) {
                    equals = content.zzc() == null;
                } else {
                    equals = bitmap.equals(content.zzc());
                }
                if (!equals) {
                    return false;
                }
                content.zzd();
                content.zze();
                content.zzf();
                // The results of the calls above are discarded, so only the type still has to
                // match after text and bitmap do.
                if (zzc == content.zzb()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String message = this.zza;
        int bitmapHash = 0;
        int hash;
        if (message == null) {
            hash = 0;
        } else {
            hash = message.hashCode();
        }

        Bitmap bitmap = this.zzb;
        if (bitmap != null) {
            bitmapHash = bitmap.hashCode();
        }
        // A null message or bitmap contributes 0. For example, two instances that differ only in
        // type differ only in the final XOR with zzc.
        return (((hash ^ 0xd5009d89) * 1000003 ^ bitmapHash) * 1525764945) ^ zzc;
    }

    @Override
    public String toString() {
        String text = this.zza;
        String bitmap = String.valueOf(this.zzb);
        int type = this.zzc;
        // Role, imageEmbedding, uriToWrite and audio are written as literals because this class
        // always reports 0 or null for them.
        StringBuilder sb = new StringBuilder("LlmMessage{role=0, message=");
        sb.append(text);
        sb.append(", bitmap=");
        sb.append(bitmap);
        sb.append(", imageEmbedding=null, uriToWrite=null, audio=null");
        sb.append(", type=");
        sb.append(type);
        sb.append("}");

        return sb.toString();
    }

    @Override
    public Uri zze() {
        return null;
    }

    @Override
    public Bitmap zzc() {
        return zzb;
    }

    @Override
    public int zza() {
        return 0;
    }

    @Override
    public int zzb() {
        return zzc;
    }

    @Override
    public Uri zzd() {
        return null;
    }

    @Override
    public zzgl zzf() {
        return null;
    }

    @Override
    public String zzg() {
        return zza;
    }

    private final Bitmap zzb;
    private final String zza;
    private final int zzc;
}

/*
 * Collects values for a zzbw through chained setters that each return this, and zzr() builds the
 * zzbw only once every required value is present. Eleven primitive setters each OR one bit into
 * zzp, while the two lists count as set by being non-null. The Bundle, zzbd, zzce and zzbr values
 * have no bit and are never checked, so they may stay null. Setting a value twice overwrites it
 * and leaves its bit set, since OR is idempotent.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;

import java.util.List;

final class zzr extends zzbv {
    private zzil zza;
    private float zzb;
    private int zzc;
    private zzil zzd;
    private int zze;
    private int zzf;
    private zzbd zzg;
    private boolean zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private Bundle zzl;
    private int zzm;
    private zzce zzn;
    private zzbr zzo;
    private int zzq;
    private int zzs;
    // Bitmask of the primitive properties that have been set.
    private short zzp;

    public zzr() {}

    @Override
    public final zzbv zza(boolean value) {
        this.zzh = value;
        // Bit 0x10; zzr() reports it as applySafetyFilter while it is clear.
        zzp |= 0x10;
        return this;
    }

    @Override
    public final zzbv zzb(Bundle bundle) {
        // Optional value: no bit is touched, so zzr() builds even when the Bundle is null.
        this.zzl = bundle;
        return this;
    }

    @Override
    public final zzbv zzc(zzbr value) {
        this.zzo = value;
        return this;
    }

    @Override
    public final zzbv zzd(List list) {
        // Required, but tracked by zza being non-null rather than by a bit in zzp.
        zza = zzil.zzj(list);
        return this;
    }

    @Override
    public final zzbv zze(int value) {
        this.zzi = value;
        zzp |= 0x20;
        return this;
    }

    @Override
    public final zzbv zzf(int value) {
        this.zzs = value;
        // Marks bit 0x400, which zzr() names numSoftTokens when it is clear.
        zzp |= 0x400;
        return this;
    }

    @Override
    public final zzbv zzg(int value) {
        this.zzq = value;
        // Marks bit 0x200, named overrideRequestKind in the error when clear.
        zzp |= 0x200;
        return this;
    }

    @Override
    public final zzbv zzh(int value) {
        this.zzk = value;
        zzp |= 0x80;
        return this;
    }

    @Override
    public final zzbv zzi(int value) {
        this.zzj = value;
        zzp |= 0x40;
        return this;
    }

    @Override
    public final zzbv zzj(int value) {
        this.zzm = value;
        zzp |= 0x100;
        return this;
    }

    @Override
    public final zzbv zzk(List list) {
        // Stored in zzd, which zzr() reports as stopTokensList while it is null.
        zzd = zzil.zzj(list);
        return this;
    }

    @Override
    public final zzbv zzl(zzbd value) {
        this.zzg = value;
        return this;
    }

    @Override
    public final zzbv zzm(int value) {
        this.zzf = value;
        zzp |= 8;
        return this;
    }

    @Override
    public final zzbv zzn(int value) {
        this.zze = value;
        zzp |= 4;
        return this;
    }

    @Override
    public final zzbv zzo(float value) {
        this.zzb = value;
        // Bit 1 is the lowest of the eleven; zzr() reports it as temperature when clear.
        zzp |= 1;
        return this;
    }

    @Override
    public final zzbv zzp(int value) {
        this.zzc = value;
        zzp |= 2;
        return this;
    }

    @Override
    public final zzbv zzq(zzce value) {
        this.zzn = value;
        return this;
    }

    @Override
    public final zzbw zzr() {
        // 2047 is 0x7FF, bits 0x1 through 0x400 all set; exact equality works because the setters
        // only ever OR in these eleven bits. For example, if every setter except zzo ran, zzp is
        // 2046 and the build fails.
        if (zzp == 2047 && zza != null && zzd != null) {
            // Positions with no backing field receive null, and the optional objects pass
            // through as set, possibly null.
            return new zzbw(zza, zzb, zzc, zzd, zze, zzf, zzg, zzh, zzi, null, zzj, zzk, null, zzl, zzm, zzn, zzq, zzo, zzs);
        }
        // Each missing property adds its name with a leading space, in field order, so missing
        // messages and topK give "Missing required properties: messages topK".
        StringBuilder builder = new StringBuilder();
        if (zza == null) {
            builder.append(" messages");
        }
        if ((zzp & 1) == 0) {
            builder.append(" temperature");
        }
        if ((zzp & 2) == 0) {
            builder.append(" topK");
        }
        if (zzd == null) {
            builder.append(" stopTokensList");
        }
        if ((zzp & 4) == 0) {
            builder.append(" targetReplyLengthMin");
        }
        if ((zzp & 8) == 0) {
            builder.append(" targetReplyLengthMax");
        }
        if ((zzp & 0x10) == 0) {
            builder.append(" applySafetyFilter");
        }
        if ((zzp & 0x20) == 0) {
            builder.append(" numSamples");
        }
        if ((zzp & 0x40) == 0) {
            builder.append(" preferredImageWidth");
        }
        if ((zzp & 0x80) == 0) {
            builder.append(" preferredImageHeight");
        }
        if ((zzp & 0x100) == 0) {
            builder.append(" rngSeed");
        }
        if ((zzp & 0x200) == 0) {
            builder.append(" overrideRequestKind");
        }
        if ((zzp & 0x400) == 0) {
            builder.append(" numSoftTokens");
        }
        // zzr() changes no state, so after this exception the caller can set the missing values
        // and call it again.
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }
}

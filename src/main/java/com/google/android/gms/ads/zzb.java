/*
 * Lazily creates and caches a single zzch client for the process and declares one feature flag.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzar;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzch;
import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.ads.zzbwc;

public abstract class zzb {
    public static volatile zzch zza;
    public static final Feature zza_5 = new Feature("additional_video_csi", -1, 1L, true);
    public static final Feature[] zzb = {zza_5};

    public static zzch zza(Context context) {
        // Double-checked locking on a volatile field, so concurrent callers build the client once
        // at most and every later call returns the cached instance.
        if (zza == null) {
            synchronized (zzb.class) {
                if (zza == null) {
                    zza = (zzch) new zzar(zzay.zzb.zzd, context, new zzbwc()).zzd(context, false);
                }
            }
        }
        return zza;
    }
}

/*
 * Holds a named model setting made of two floats, a mode and an optional Bundle, and writes them
 * as Parcel fields 1 to 5. ModelSpecCreator reads them back by the same ids. mode is public and
 * extras is package-visible, while name and threshold are reached through getters.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import kotlin.TuplesKt;

public final class ModelSpec extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ModelSpec> CREATOR = new ModelSpecCreator();

    private final String name;

    @Deprecated
    private final float scale;

    public final int mode;

    private final float threshold;

    final Bundle extras;

    public ModelSpec(
            String name,
            float scale,
            int mode,
            float threshold,
            Bundle extras) {
        this.name = name;
        this.scale = scale;
        this.mode = mode;
        this.threshold = threshold;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String name = this.name;
        // The value returned by zzb is passed to zzc once field 5 is written.
        int start = TuplesKt.zzb(20293, dest);
        TuplesKt.writeString(dest, 1, name, false);
        TuplesKt.zza(dest, 2, 4);
        dest.writeFloat(scale);
        TuplesKt.zza(dest, 3, 4);
        dest.writeInt(mode);
        TuplesKt.zza(dest, 4, 4);
        dest.writeFloat(threshold);
        // Field 5 is written through writeBundle, and the creator reads it with createBundle.
        TuplesKt.writeBundle(dest, 5, extras, false);
        TuplesKt.zzc(start, dest);
    }

    public final float getThreshold() {
        return threshold;
    }

    public final String getName() {
        return name;
    }
}

/*
 * Carries a model name, a deprecated legacy score, a public int version and a threshold as a
 * SafeParcelable, with getters for the name and the threshold. writeToParcel writes the four
 * fields under ids 1 to 4, between an opening TuplesKt.zzb call and a closing TuplesKt.zzc call.
 * CREATOR rebuilds instances when a Parcel is read.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import kotlin.TuplesKt;

public final class ModelInfo5 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModelInfo5> CREATOR = new ParcelableCreator();
    private final String modelName;
    @Deprecated
    private final float legacyScore;
    public final int version;
    private final float threshold;

    public ModelInfo5(String modelName, float legacyScore, int version, float threshold) {
        this.modelName = modelName;
        this.legacyScore = legacyScore;
        this.version = version;
        this.threshold = threshold;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned here is handed to zzc at the end, so every field write must sit
        // between these two calls.
        int zzb = TuplesKt.zzb(20293, out);
        TuplesKt.writeString(out, 1, this.modelName, false);
        // The deprecated legacy score is still written under id 2, so dropping it would change
        // what goes into the parcel for ids 3 and 4 as well.
        TuplesKt.zza(out, 2, 4);
        out.writeFloat(this.legacyScore);
        TuplesKt.zza(out, 3, 4);
        out.writeInt(this.version);
        TuplesKt.zza(out, 4, 4);
        out.writeFloat(this.threshold);
        TuplesKt.zzc(zzb, out);
    }

    public final float getThreshold() {
        return this.threshold;
    }

    public final String getModelName() {
        return this.modelName;
    }
}

/*
 * Rebuilds a ModelSpec from a Parcel by reading tagged fields until the end position that
 * validateObjectHeader returns. When a field is absent, the floats stay 0.0f, mode stays 0, and
 * name and extras stay null. A repeated id overwrites the earlier value.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class ModelSpecCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultKt.validateObjectHeader(parcel);
        String name = null;
        float scale = 0.0f;
        int mode = 0;
        float threshold = 0.0f;
        Bundle extras = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits as the field id. For a header of 0x00040003 that
            // id is 3, so the value is read into mode.
            switch ((char) header) {
                case 1:
                    name = ResultKt.createString(header, parcel);
                    break;
                case 2:
                    // Field 2 is still consumed and passed to the constructor, which keeps this
                    // reader in step with ModelSpec.writeToParcel.
                    scale = ResultKt.readFloat(header, parcel);
                    break;
                case 3:
                    mode = ResultKt.readInt(header, parcel);
                    break;
                case 4:
                    threshold = ResultKt.readFloat(header, parcel);
                    break;
                case 5:
                    extras = ResultKt.createBundle(header, parcel);
                    break;
                default:
                    // Ids other than 1 to 5 go to skipUnknownField.
                    ResultKt.skipUnknownField(header, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(end, parcel);
        return new ModelSpec(name, scale, mode, threshold, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModelSpec[size];
    }
}

/*
 * Rebuilds a LaunchConfig from a Parcel by reading tagged fields until the end position returned
 * for the object header, then hands the two strings and four ints to the constructor.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class LaunchConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ResultKt.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        String str = null;
        String str2 = null;
        // Each header's low 16 bits select the field, so a header of 0x00040003 lands in case 3;
        // fields never written keep null or 0, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = ResultKt.createString(readInt, parcel);
                    break;
                case 2:
                    str2 = ResultKt.createString(readInt, parcel);
                    break;
                case 3:
                    i = ResultKt.readInt(readInt, parcel);
                    break;
                case 4:
                    i2 = ResultKt.readInt(readInt, parcel);
                    break;
                case 5:
                    i3 = ResultKt.readInt(readInt, parcel);
                    break;
                case 6:
                    i4 = ResultKt.readInt(readInt, parcel);
                    break;
                default:
                    // Ids other than 1 to 6 go to skipUnknownField rather than ending the read.
                    ResultKt.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        // Checked against the same end position the loop stopped at.
        ResultKt.ensureAtEnd(validateObjectHeader, parcel);
        return new LaunchConfig(str, str2, i, i2, i3, i4);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The returned array has the requested length, with every element null.
        return new LaunchConfig[i];
    }
}

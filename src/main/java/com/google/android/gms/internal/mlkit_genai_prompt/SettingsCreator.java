/*
 * Reads a Settings2 back from a Parcel: walks field headers up to the end position from the object
 * header, collects two ints, a string and two nested parcelables, then builds the object.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class SettingsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ResultKt.validateObjectHeader(parcel);
        String str = null;
        ImageSize imageSize = null;
        ImageInfo imageInfo = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The header's low 16 bits are the field id; a header whose low half is 4 reads an
            // ImageSize through its CREATOR, and fields that are absent stay 0 or null.
            switch ((char) readInt) {
                case 1:
                    i = ResultKt.readInt(readInt, parcel);
                    break;
                case 2:
                    i2 = ResultKt.readInt(readInt, parcel);
                    break;
                case 3:
                    str = ResultKt.createString(readInt, parcel);
                    break;
                case 4:
                    imageSize = (ImageSize) ResultKt.createParcelable(parcel, readInt, ImageSize.CREATOR);
                    break;
                case 5:
                    imageInfo = (ImageInfo) ResultKt.createParcelable(parcel, readInt, ImageInfo.CREATOR);
                    break;
                default:
                    // Ids other than 1 to 5 go to skipUnknownField rather than stopping the read.
                    ResultKt.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(validateObjectHeader, parcel);
        return new Settings2(i, i2, str, imageSize, imageInfo);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The returned array has the requested length, with every element null.
        return new Settings2[i];
    }
}

/*
 * Rebuilds an ImageData from a Parcel by reading tagged fields, in whatever order they appear,
 * until the end position that validateObjectHeader returns. Each field id maps to one constructor
 * argument. A field that never appears keeps its default of null, 0 or false.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class ImageDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultKt.validateObjectHeader(parcel);
        Bitmap bitmap = null;
        ParcelFileDescriptor descriptor = null;
        ModelOptions source = null;
        String text = null;
        int type = 0;
        int count = 0;
        boolean enabled = false;

        // A repeated id overwrites the earlier value, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits as the field id, while the full header
            // is still passed to the reader. For example, a header of 0x00040002 selects case 2
            // and is read as text.
            switch ((char) header) {
                case 1:
                    type = ResultKt.readInt(header, parcel);
                    break;
                case 2:
                    text = ResultKt.createString(header, parcel);
                    break;
                case 3:
                    bitmap = (Bitmap) ResultKt.createParcelable(parcel, header, Bitmap.CREATOR);
                    break;
                case 4:
                    count = ResultKt.readInt(header, parcel);
                    break;
                case 5:
                    descriptor = (ParcelFileDescriptor) ResultKt.createParcelable(parcel, header,
                            ParcelFileDescriptor.CREATOR);
                    break;
                case 6:
                    enabled = ResultKt.readBoolean(header, parcel);
                    break;
                case 7:
                    source = (ModelOptions) ResultKt.createParcelable(parcel, header, ModelOptions.CREATOR);
                    break;
                // Ids other than 1 to 7 go to skipUnknownField and are not assigned to any
                // constructor argument.
                default:
                    ResultKt.skipUnknownField(header, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(end, parcel);
        return new ImageData(type, text, bitmap, count, descriptor, enabled, source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageData[size];
    }
}

/*
 * Rebuilds an ImageBatch from a Parcel by looping over tagged fields up to the end position that
 * validateObjectHeader returns. Field 1 becomes a list built with ImageData.CREATOR and field 2
 * becomes the descriptor. A field that is missing leaves its argument null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.ResultKt;

public final class ImageBatchCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultKt.validateObjectHeader(parcel);
        ArrayList items = null;
        ParcelFileDescriptor descriptor = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits as the id, so a header of 0x00080002
            // selects case 2 and is read as the descriptor.
            switch ((char) header) {
                case 1:
                    items = ResultKt.createTypedList(parcel, header, ImageData.CREATOR);
                    break;
                case 2:
                    descriptor = (ParcelFileDescriptor) ResultKt.createParcelable(parcel, header,
                            ParcelFileDescriptor.CREATOR);
                    break;
                // Ids other than 1 and 2 are handed to skipUnknownField and are not assigned to
                // either argument.
                default:
                    ResultKt.skipUnknownField(header, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(end, parcel);
        return new ImageBatch(items, descriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageBatch[size];
    }
}

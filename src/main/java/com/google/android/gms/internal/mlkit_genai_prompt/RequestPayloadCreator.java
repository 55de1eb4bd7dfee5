/*
 * Rebuilds a RequestPayload from a Parcel until the end position that validateObjectHeader
 * returns. Field 1 is read as a list built with ModelSpec.CREATOR, and field 2 goes through
 * RequestOptions.CREATOR. The list then passes through the constructor, which hands it to
 * CandidateList.copyOf.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.ResultKt;

public final class RequestPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultKt.validateObjectHeader(parcel);
        ArrayList candidates = null;
        RequestOptions options = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id.
            switch ((char) header) {
                case 1:
                    candidates = ResultKt.createTypedList(parcel, header, ModelSpec.CREATOR);
                    break;
                case 2:
                    options = (RequestOptions) ResultKt.createParcelable(parcel, header, RequestOptions.CREATOR);
                    break;
                default:
                    // Other ids go to skipUnknownField. If field 1 never appears, candidates is
                    // still null when it reaches the constructor.
                    ResultKt.skipUnknownField(header, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(end, parcel);
        return new RequestPayload(candidates, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RequestPayload[size];
    }
}

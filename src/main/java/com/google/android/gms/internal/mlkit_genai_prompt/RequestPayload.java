/*
 * Bundles a list of candidates with RequestOptions and writes them as Parcel fields 1 and 2, which
 * RequestPayloadCreator reads back. It implements SafeParcelable directly, so it supplies its own
 * describeContents.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

import kotlin.TuplesKt;

public final class RequestPayload implements SafeParcelable {

    public static final Parcelable.Creator<RequestPayload> CREATOR = new RequestPayloadCreator();

    private final CandidateList candidates;

    private final RequestOptions options;

    public RequestPayload(
            List candidates,
            RequestOptions options) {
        // The stored value is whatever CandidateList.copyOf returns for the given list. That
        // object is what writeToParcel and getCandidates use.
        this.candidates = CandidateList.copyOf(candidates);
        this.options = options;
    }

    @Override
    public final int describeContents() {
        // Returning 0 sets none of the Parcelable content flags, such as CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        CandidateList candidates = this.candidates;
        // The value returned by zzb is passed to zzc after fields 1 and 2 are written.
        int start = TuplesKt.zzb(20293, dest);
        TuplesKt.writeTypedList(dest, 1, candidates, false);
        TuplesKt.writeParcelable(dest, 2, this.options, flags, false);
        TuplesKt.zzc(start, dest);
    }

    public final RequestOptions getOptions() {
        return options;
    }

    public final CandidateList getCandidates() {
        return candidates;
    }
}

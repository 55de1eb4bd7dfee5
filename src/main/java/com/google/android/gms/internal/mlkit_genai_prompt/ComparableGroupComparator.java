/*
 * Orders ResultCandidate objects by sort key with the arguments swapped before compareValues, so
 * the order is the reverse of the one compareValues gives.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import io.ktor.util.CharsetKt;

import java.util.Comparator;

public final class ComparableGroupComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return CharsetKt.compareValues(((ResultCandidate) obj2).getSortKey(), ((ResultCandidate) obj).getSortKey());
    }
}

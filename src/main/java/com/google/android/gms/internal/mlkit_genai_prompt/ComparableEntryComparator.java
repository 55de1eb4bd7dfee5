/*
 * Orders CacheMetadata entries by last access time, handing the two values to compareValues in
 * argument order; other types fail the cast.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import io.ktor.util.CharsetKt;

import java.util.Comparator;

public final class ComparableEntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return CharsetKt.compareValues(((CacheMetadata) obj).getLastAccessTime(), ((CacheMetadata) obj2).getLastAccessTime());
    }
}

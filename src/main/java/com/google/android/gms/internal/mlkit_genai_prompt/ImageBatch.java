/*
 * Pairs a list of items with an optional ParcelFileDescriptor and writes them as Parcel fields 1
 * and 2, which ImageBatchCreator reads back. create does nothing beyond calling the constructor.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import kotlin.TuplesKt;

public final class ImageBatch extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImageBatch> CREATOR = new ImageBatchCreator();

    /**
     * This raw list is written as typed-list field 1, and the reader rebuilds it with
     * ImageData.CREATOR, so the elements must be ImageData to read back.
     */
    private final List items;

    private final ParcelFileDescriptor descriptor;

    public ImageBatch(
            List items,
            ParcelFileDescriptor descriptor) {
        this.items = items;
        this.descriptor = descriptor;
    }

    public static ImageBatch create(List items, ParcelFileDescriptor descriptor) {
        return new ImageBatch(items, descriptor);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List items = this.items;
        // The value returned by zzb is passed to zzc only after both fields are written.
        int start = TuplesKt.zzb(20293, dest);
        TuplesKt.writeTypedList(dest, 1, items, false);
        TuplesKt.writeParcelable(dest, 2, this.descriptor, flags, false);
        TuplesKt.zzc(start, dest);
    }

    public final ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }
}

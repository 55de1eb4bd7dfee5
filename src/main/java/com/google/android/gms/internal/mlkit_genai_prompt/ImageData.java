/*
 * Holds one input item, either text or a bitmap plus related values, and writes it to a Parcel as
 * numbered fields 1 to 7. ImageDataCreator reads those same ids back into the constructor. The
 * static factories fill only the text or the bitmap slot and leave the rest empty, and only the
 * descriptor and source have getters.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import kotlin.TuplesKt;

public final class ImageData extends AbstractSafeParcelable {

    /**
     * Rebuilds instances from a Parcel, including the list elements that ImageBatchCreator and
     * PromptRequestCreator read with it.
     */
    public static final Parcelable.Creator<ImageData> CREATOR = new ImageDataCreator();

    private final int type;

    private final String text;

    private final Bitmap bitmap;

    private final int count;

    private final ParcelFileDescriptor descriptor;

    private final boolean enabled;

    private final ModelOptions source;

    public ImageData(
            int type,
            String text,
            Bitmap bitmap,
            int count,
            ParcelFileDescriptor descriptor,
            boolean enabled,
            ModelOptions source) {
        this.type = type;
        this.text = text;
        this.bitmap = bitmap;
        this.count = count;
        this.descriptor = descriptor;
        this.enabled = enabled;
        this.source = source;
    }

    public static ImageData ofText(int type, String text) {
        // Builds a text-only item: bitmap, descriptor and source are null, count is 0 and enabled
        // is false.
        return new ImageData(type, text, null, 0, null, false, null);
    }

    public static ImageData ofBitmap(int type, Bitmap bitmap, boolean recycle) {
        // Builds a bitmap item: count is set to 1 here, while ofText leaves it at 0.
        return new ImageData(type, null, bitmap, 1, null, false, null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here is handed to zzc after the last field, so any new field must be
        // written between these two calls.
        int start = TuplesKt.zzb(20293, dest);
        TuplesKt.zza(dest, 1, 4);
        dest.writeInt(type);
        TuplesKt.writeString(dest, 2, text, false);
        TuplesKt.writeParcelable(dest, 3, bitmap, flags, false);
        TuplesKt.zza(dest, 4, 4);
        dest.writeInt(count);
        TuplesKt.writeParcelable(dest, 5, descriptor, flags, false);
        TuplesKt.zza(dest, 6, 4);
        // The boolean goes out as int 1 or 0, and the creator reads field 6 back with readBoolean.
        dest.writeInt(enabled ? 1 : 0);
        TuplesKt.writeParcelable(dest, 7, source, flags, false);
        TuplesKt.zzc(start, dest);
    }

    public final ParcelFileDescriptor getDescriptor() {
        return descriptor;
    }

    public final ModelOptions getSource() {
        return source;
    }
}

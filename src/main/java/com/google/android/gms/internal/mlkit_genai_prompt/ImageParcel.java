/*
 * Holds an image payload for transfer through a Parcel: an int version, a String label, a Bitmap,
 * an int quality and a ParcelFileDescriptor, all fixed at construction. writeToParcel opens a
 * header with TuplesKt.zzb, writes the five values as fields 1 to 5 in order, and closes the block
 * by passing that header to zzc.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import kotlin.TuplesKt;

public final class ImageParcel extends AbstractSafeParcelable {
   /**
    * Reading a parcel back goes through PayloadCreator, not through this class.
    */
   public static final Parcelable.Creator<ImageParcel> CREATOR = new PayloadCreator();
   private final int version;
   private final String label;
   private final Bitmap bitmap;
   private final int quality;
   private final ParcelFileDescriptor fileDescriptor;

   public ImageParcel(
      int version,
      String label,
      Bitmap bitmap,
      int quality,
      ParcelFileDescriptor fileDescriptor
   ) {
      this.version = version;
      this.label = label;
      this.bitmap = bitmap;
      this.quality = quality;
      this.fileDescriptor = fileDescriptor;
   }

   public final ParcelFileDescriptor getFileDescriptor() {
      return this.fileDescriptor;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header value returned here must reach zzc after the last field, so every field write
      // has to sit between these two calls.
      int header = TuplesKt.zzb(20293, parcel);
      int intValue = this.version;
      TuplesKt.zza(parcel, 1, 4);
      parcel.writeInt(intValue);
      String label = this.label;
      TuplesKt.writeString(parcel, 2, label, false);
      Bitmap bitmap = this.bitmap;
      TuplesKt.writeParcelable(parcel, 3, bitmap, flags, false);
      // The local intValue is reused for quality, which is written as field 4 in the same way as
      // version was written as field 1.
      intValue = this.quality;
      TuplesKt.zza(parcel, 4, 4);
      parcel.writeInt(intValue);
      ParcelFileDescriptor fileDescriptor = this.fileDescriptor;
      TuplesKt.writeParcelable(parcel, 5, fileDescriptor, flags, false);
      TuplesKt.zzc(header, parcel);
   }
}

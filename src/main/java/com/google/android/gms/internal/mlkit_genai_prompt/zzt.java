/*
 * Rebuilds a zzs from a Parcel. A header call gives the position where the object ends, then a
 * loop reads one field per header int and dispatches on ids 1 to 5, and at the end the collected
 * values build the zzs.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class zzt implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ResultKt.validateObjectHeader(parcel);
    int intField1 = 0;
    Bitmap bitmap = null;
    String str = null;
    int intField4 = 0;
    ParcelFileDescriptor parcelFileDescriptor = null;
    // Fields may come in any order and any of them may be absent; an absent field keeps the 0 or
    // null set above, so a parcel holding only field 2 yields zzs(0, str, null, 0, null).
    while (parcel.dataPosition() < validateObjectHeader) {
      int readInt = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      char fieldId = (char) readInt;
      if (fieldId == 1) {
        intField1 = ResultKt.readInt(readInt, parcel);
      } else if (fieldId == 2) {
        str = ResultKt.createString(readInt, parcel);
      } else if (fieldId == 3) {
        bitmap = (Bitmap) ResultKt.createParcelable(parcel, readInt, Bitmap.CREATOR);
      } else if (fieldId == 4) {
        intField4 = ResultKt.readInt(readInt, parcel);
      } else if (fieldId == 5) {
        parcelFileDescriptor =
            (ParcelFileDescriptor)
                ResultKt.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
      } else {
        ResultKt.skipUnknownField(readInt, parcel);
      }
    }
    ResultKt.ensureAtEnd(validateObjectHeader, parcel);
    return new zzs(intField1, str, bitmap, intField4, parcelFileDescriptor);
  }

  @Override
  public final Object[] newArray(int size) {
    // Array of the requested size, used by the Parcelable framework.
    return new zzs[size];
  }
}

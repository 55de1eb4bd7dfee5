/*
 * Rebuilds a zzu from a Parcel by reading tagged fields up to the end offset taken from the object
 * header, then passing whatever was read to the zzu constructor. A field that never appears keeps
 * its default: null text, zero floats and a zero int.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.ResultKt;

public final class zzv implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ResultKt.validateObjectHeader(parcel);
      float secondFloat = 0.0F;
      int intValue = 0;
      String text = null;
      float fourthFloat = 0.0F;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps only the low 16 bits as the field id, so a header of 0x00040003
         // selects case 3. A repeated id overwrites the earlier value.
         switch ((char)header) {
            case 1:
               text = ResultKt.createString(header, parcel);
               break;
            case 2:
               secondFloat = ResultKt.readFloat(header, parcel);
               break;
            case 3:
               intValue = ResultKt.readInt(header, parcel);
               break;
            case 4:
               fourthFloat = ResultKt.readFloat(header, parcel);
               break;
            default:
               // An unknown id is skipped rather than read, so the loop still moves past it.
               ResultKt.skipUnknownField(header, parcel);
         }
      }

      ResultKt.ensureAtEnd(end, parcel);
      // Argument order follows ids 1 to 4: text, then the two floats with the int between them.
      return new zzu(text, secondFloat, intValue, fourthFloat);
   }

   @Override
   public final Object[] newArray(int size) {
      // Every element of the new array starts as null.
      return new zzu[size];
   }
}

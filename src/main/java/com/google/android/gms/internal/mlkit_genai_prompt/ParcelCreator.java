/*
 * Rebuilds an InferenceOptions2 from a Parcel by reading id-tagged fields until the end offset
 * taken from the object header. Each field header is dispatched on its low 16 bits to a typed
 * ResultKt reader, unknown ids are skipped, and absent fields keep their defaults; newArray
 * supplies typed arrays for the Parcelable machinery.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.ResultKt;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value serves as the end offset of this object and bounds the loop below.
        int validateObjectHeader = ResultKt.validateObjectHeader(parcel);
        ArrayList images = null;
        ArrayList fileDescriptors = null;
        String stringField14 = null;
        String stringField13 = null;
        String stringField12 = null;
        String stringField11 = null;
        IBinder binder = null;
        IBinder secondBinder = null;
        // Defaults for absent fields: null for lists, strings and binders, 0 for ints and 0.0f for
        // the float; a repeated id overwrites the earlier value.
        int intField10 = 0;
        int intField15 = 0;
        int intField16 = 0;
        int intField3 = 0;
        int intField4 = 0;
        int intField6 = 0;
        int intField9 = 0;
        float floatField2 = 0.0f;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id, so header 0x0003000B selects
            // case 11; the whole header still goes to the reader.
            switch ((char) readInt) {
                case 1:
                    images = ResultKt.createTypedList(parcel, readInt, ImageParcel.CREATOR);
                    break;
                case 2:
                    floatField2 = ResultKt.readFloat(readInt, parcel);
                    break;
                case 3:
                    intField3 = ResultKt.readInt(readInt, parcel);
                    break;
                case 4:
                    intField4 = ResultKt.readInt(readInt, parcel);
                    break;
                case 5:
                    binder = ResultKt.readIBinder(readInt, parcel);
                    break;
                case 6:
                    intField6 = ResultKt.readInt(readInt, parcel);
                    break;
                case 7:
                    secondBinder = ResultKt.readIBinder(readInt, parcel);
                    break;
                // The char constants '\b', '\t', '\n', '\f' and '\r' are ids 8, 9, 10, 12 and 13.
                case '\b':
                    fileDescriptors = ResultKt.createTypedList(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case '\t':
                    intField9 = ResultKt.readInt(readInt, parcel);
                    break;
                case '\n':
                    intField10 = ResultKt.readInt(readInt, parcel);
                    break;
                case 11:
                    stringField11 = ResultKt.createString(readInt, parcel);
                    break;
                case '\f':
                    stringField12 = ResultKt.createString(readInt, parcel);
                    break;
                case '\r':
                    stringField13 = ResultKt.createString(readInt, parcel);
                    break;
                case 14:
                    stringField14 = ResultKt.createString(readInt, parcel);
                    break;
                case 15:
                    intField15 = ResultKt.readInt(readInt, parcel);
                    break;
                case 16:
                    intField16 = ResultKt.readInt(readInt, parcel);
                    break;
                default:
                    // Skipping ids outside 1 to 16 lets the parcel still be read when it carries
                    // fields this creator does not know.
                    ResultKt.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(validateObjectHeader, parcel);
        // Arguments follow field ids 1 to 16 in order, not the order in which the locals are
        // declared.
        return new InferenceOptions2(images, floatField2, intField3, intField4, binder, intField6, secondBinder, fileDescriptors, intField9, intField10, stringField11, stringField12, stringField13, stringField14, intField15, intField16);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates an array of i null slots, as Parcelable.Creator requires.
        return new InferenceOptions2[i];
    }
}

/*
 * Rebuilds a PromptRequest from a Parcel that carries up to 19 tagged fields, read until the end
 * position that validateObjectHeader returns. Three fields hold nested parcelables whose own
 * creators run inside this loop. Field 1 is a list built with ImageData.CREATOR, field 16 goes
 * through ModelConfig.CREATOR, and field 18 goes through ImageBatch.CREATOR, which reads its own
 * ImageData list in turn. Fields 7 and 10 are binder objects. Any field that is not present keeps
 * the initial value set below.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.ResultKt;

public final class PromptRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ResultKt.validateObjectHeader(parcel);
        // These are the defaults for absent fields: lists, binders, text, extras and nested
        // objects are null, numbers are 0 and flag1 is false.
        ArrayList images = null;
        float temperature = 0.0f;
        int batchSize = 0;
        ArrayList stopSequences = null;
        int maxTokens = 0;
        int seed = 0;
        IBinder listener = null;
        boolean flag1 = false;
        int flag2 = 0;
        IBinder callback = null;
        int width = 0;
        int height = 0;
        String text = null;
        Bundle extras = null;
        int quality = 0;
        ModelConfig model = null;
        int depth = 0;
        ImageBatch batch = null;
        int copies = 0;

        // A repeated id overwrites the earlier local, so the last occurrence of each field wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits as the id. A header of 0x00100010 selects
            // case 16, and the whole header is passed on to createParcelable.
            switch ((char) header) {
                case 1:
                    images = ResultKt.createTypedList(parcel, header, ImageData.CREATOR);
                    break;
                case 2:
                    temperature = ResultKt.readFloat(header, parcel);
                    break;
                case 3:
                    batchSize = ResultKt.readInt(header, parcel);
                    break;
                case 4:
                    // Field 4 is read as a list of strings, unlike field 13, which is a single
                    // string.
                    stopSequences = ResultKt.createStringList(header, parcel);
                    break;
                case 5:
                    maxTokens = ResultKt.readInt(header, parcel);
                    break;
                case 6:
                    seed = ResultKt.readInt(header, parcel);
                    break;
                case 7:
                    // Fields 7 and 10 both come back as IBinder, so mixing up their ids would hand
                    // each binder to the other argument without any type error.
                    listener = ResultKt.readIBinder(header, parcel);
                    break;
                case 8:
                    flag1 = ResultKt.readBoolean(header, parcel);
                    break;
                case 9:
                    flag2 = ResultKt.readInt(header, parcel);
                    break;
                case 10:
                    callback = ResultKt.readIBinder(header, parcel);
                    break;
                case 11:
                    width = ResultKt.readInt(header, parcel);
                    break;
                case 12:
                    height = ResultKt.readInt(header, parcel);
                    break;
                case 13:
                    text = ResultKt.createString(header, parcel);
                    break;
                case 14:
                    extras = ResultKt.createBundle(header, parcel);
                    break;
                case 15:
                    quality = ResultKt.readInt(header, parcel);
                    break;
                case 16:
                    model = (ModelConfig) ResultKt.createParcelable(parcel, header, ModelConfig.CREATOR);
                    break;
                case 17:
                    depth = ResultKt.readInt(header, parcel);
                    break;
                case 18:
                    batch = (ImageBatch) ResultKt.createParcelable(parcel, header, ImageBatch.CREATOR);
                    break;
                case 19:
                    copies = ResultKt.readInt(header, parcel);
                    break;
                // Id 0 and ids above 19 go to skipUnknownField, so their data lands in no
                // argument.
                default:
                    ResultKt.skipUnknownField(header, parcel);
                    break;
            }
        }
        ResultKt.ensureAtEnd(end, parcel);
        // Arguments follow field-id order from 1 to 19, and each one carries the last value read
        // for its id.
        return new PromptRequest(images, temperature, batchSize, stopSequences, maxTokens, seed, listener, flag1, flag2, callback, width, height, text, extras, quality, model, depth, batch, copies);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PromptRequest[size];
    }
}

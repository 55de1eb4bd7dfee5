/*
 * Encoder for zzadl values under the ObjectEncoder interface. At class load it creates its one
 * instance. It then passes a zzlm builder through two helper calls, giving each call its own new
 * HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwd implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. It is created before the static block
     * below runs.
     */
    static final zzwd zza = new zzwd();

    private zzwd() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzadl value = (zzadl) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // Builder 1 and its map go in, and the builder numbered 2 comes back for the final call.
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2);
    }
}

/*
 * Encodes a ModelDetails object into an ObjectEncoderContext as fourteen named fields, using the
 * Firebase encoders API. The static initializer builds one FieldDescriptor per field, each
 * carrying an annotation obtained for tags 1 through 14 and keyed by its annotation type. encode
 * then writes the fields in that same tag order. The field names do not follow the ModelDetails
 * getters: for example, appId receives getModelName() and languages receives getStatus(). Three
 * fields are always written as null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.work.NetworkType$EnumUnboxingLocalUtility;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

final class ClientInfoEncoder2 implements ObjectEncoder {

    /**
     * This shared instance is created before the descriptors are assigned. That works because the
     * private constructor reads none of them.
     */
    static final ClientInfoEncoder2 INSTANCE = new ClientInfoEncoder2();

    @Override
    public final void encode(Object o1, Object o2) throws IOException {
        // A non-ModelDetails argument fails this cast with ClassCastException. A null one fails
        // with NullPointerException at the first getter. In both cases nothing has been added to
        // the context yet.
        ModelDetails modelDetails = (ModelDetails) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Fields are added in tag order, 1 to 14. An IOException from any add propagates out and
        // skips the remaining adds.
        context.add(appIdDescriptor, modelDetails.getModelName());
        context.add(appVersionDescriptor, modelDetails.getModelVersion());
        // Tag 3, firebaseProjectId, gets null on every call, whatever modelDetails holds; tags 6
        // and 7 below do the same.
        context.add(firebaseProjectIdDescriptor, null);
        // Tag 4, mlSdkVersion, takes the model locale; tag 5 takes the model release.
        context.add(mlSdkVersionDescriptor, modelDetails.getModelLocale());
        context.add(tfliteSchemaVersionDescriptor, modelDetails.getModelRelease());
        context.add(gcmSenderIdDescriptor, null);
        context.add(apiKeyDescriptor, null);
        // Tag 8 carries the status value under the name languages.
        context.add(languagesDescriptor, modelDetails.getStatus());
        context.add(mlSdkInstanceIdDescriptor, modelDetails.getModelTag());
        // Tags 10 to 12 carry the streaming, image and audio support values, in that order.
        context.add(isClearcutClientDescriptor, modelDetails.getStreamingSupport());
        context.add(isStandaloneMlkitDescriptor, modelDetails.getImageSupport());
        context.add(isJsonLoggingDescriptor, modelDetails.getAudioSupport());
        // Tags 13 and 14 carry the token and image limits.
        context.add(buildLevelDescriptor, modelDetails.getMaxTokens());
        context.add(optionalModuleVersionDescriptor, modelDetails.getMaxImages());
    }

    /**
     * Each descriptor holds a field name plus a one-entry annotation map built in the static
     * block. All fourteen are set exactly once there, in declaration order.
     */
    private static final FieldDescriptor appIdDescriptor;
    private static final FieldDescriptor appVersionDescriptor;
    private static final FieldDescriptor firebaseProjectIdDescriptor;
    private static final FieldDescriptor mlSdkVersionDescriptor;
    private static final FieldDescriptor tfliteSchemaVersionDescriptor;
    private static final FieldDescriptor gcmSenderIdDescriptor;
    private static final FieldDescriptor apiKeyDescriptor;
    private static final FieldDescriptor languagesDescriptor;
    private static final FieldDescriptor mlSdkInstanceIdDescriptor;
    private static final FieldDescriptor isClearcutClientDescriptor;
    private static final FieldDescriptor isStandaloneMlkitDescriptor;
    private static final FieldDescriptor isJsonLoggingDescriptor;
    private static final FieldDescriptor buildLevelDescriptor;
    private static final FieldDescriptor optionalModuleVersionDescriptor;

    static {
        // Each descriptor carries its field tag annotation, keyed by annotation type.
        Annotation annotation = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        // A fresh map for each descriptor keeps each field's annotation separate from the others.
        HashMap map = new HashMap<>();
        // The key is the annotation's own type, so each map holds exactly one entry.
        map.put(annotation.annotationType(), annotation);
        // The map is passed through NetworkType$EnumUnboxingLocalUtility.m, and the result becomes
        // the second FieldDescriptor constructor argument; tag 1 pairs with the name appId.
        appIdDescriptor = new FieldDescriptor("appId", NetworkType$EnumUnboxingLocalUtility.m(map));
        Annotation annotation2 = JsonToken$EnumUnboxingLocalUtility.m_2(2);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        appVersionDescriptor = new FieldDescriptor("appVersion", NetworkType$EnumUnboxingLocalUtility.m(map2));
        Annotation annotation3 = JsonToken$EnumUnboxingLocalUtility.m_2(3);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        firebaseProjectIdDescriptor = new FieldDescriptor("firebaseProjectId", NetworkType$EnumUnboxingLocalUtility.m(map3));
        Annotation annotation4 = JsonToken$EnumUnboxingLocalUtility.m_2(4);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        mlSdkVersionDescriptor = new FieldDescriptor("mlSdkVersion", NetworkType$EnumUnboxingLocalUtility.m(map4));
        Annotation annotation5 = JsonToken$EnumUnboxingLocalUtility.m_2(5);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        tfliteSchemaVersionDescriptor = new FieldDescriptor("tfliteSchemaVersion", NetworkType$EnumUnboxingLocalUtility.m(map5));
        Annotation annotation6 = JsonToken$EnumUnboxingLocalUtility.m_2(6);
        HashMap map6 = new HashMap<>();
        map6.put(annotation6.annotationType(), annotation6);
        gcmSenderIdDescriptor = new FieldDescriptor("gcmSenderId", NetworkType$EnumUnboxingLocalUtility.m(map6));
        Annotation annotation7 = JsonToken$EnumUnboxingLocalUtility.m_2(7);
        HashMap map7 = new HashMap<>();
        map7.put(annotation7.annotationType(), annotation7);
        apiKeyDescriptor = new FieldDescriptor("apiKey", NetworkType$EnumUnboxingLocalUtility.m(map7));
        Annotation annotation8 = JsonToken$EnumUnboxingLocalUtility.m_2(8);
        HashMap map8 = new HashMap<>();
        map8.put(annotation8.annotationType(), annotation8);
        // Tag 8 follows the same pattern: annotation8 goes into map8 under the name languages,
        // which encode fills from getStatus().
        languagesDescriptor = new FieldDescriptor("languages", NetworkType$EnumUnboxingLocalUtility.m(map8));
        Annotation annotation9 = JsonToken$EnumUnboxingLocalUtility.m_2(9);
        HashMap map9 = new HashMap<>();
        map9.put(annotation9.annotationType(), annotation9);
        mlSdkInstanceIdDescriptor = new FieldDescriptor("mlSdkInstanceId", NetworkType$EnumUnboxingLocalUtility.m(map9));
        Annotation annotation10 = JsonToken$EnumUnboxingLocalUtility.m_2(10);
        HashMap map10 = new HashMap<>();
        map10.put(annotation10.annotationType(), annotation10);
        isClearcutClientDescriptor = new FieldDescriptor("isClearcutClient", NetworkType$EnumUnboxingLocalUtility.m(map10));
        Annotation annotation11 = JsonToken$EnumUnboxingLocalUtility.m_2(11);
        HashMap map11 = new HashMap<>();
        map11.put(annotation11.annotationType(), annotation11);
        isStandaloneMlkitDescriptor = new FieldDescriptor("isStandaloneMlkit", NetworkType$EnumUnboxingLocalUtility.m(map11));
        Annotation annotation12 = JsonToken$EnumUnboxingLocalUtility.m_2(12);
        HashMap map12 = new HashMap<>();
        map12.put(annotation12.annotationType(), annotation12);
        isJsonLoggingDescriptor = new FieldDescriptor("isJsonLogging", NetworkType$EnumUnboxingLocalUtility.m(map12));
        Annotation annotation13 = JsonToken$EnumUnboxingLocalUtility.m_2(13);
        HashMap map13 = new HashMap<>();
        map13.put(annotation13.annotationType(), annotation13);
        buildLevelDescriptor = new FieldDescriptor("buildLevel", NetworkType$EnumUnboxingLocalUtility.m(map13));
        Annotation annotation14 = JsonToken$EnumUnboxingLocalUtility.m_2(14);
        HashMap map14 = new HashMap<>();
        map14.put(annotation14.annotationType(), annotation14);
        // The last descriptor takes tag 14. Adding a field needs a new tag, a new static field
        // here and a matching add in encode.
        optionalModuleVersionDescriptor = new FieldDescriptor("optionalModuleVersion", NetworkType$EnumUnboxingLocalUtility.m(map14));
    }

    /**
     * Private, so INSTANCE stays the only object.
     */
    private ClientInfoEncoder2() {
    }

}

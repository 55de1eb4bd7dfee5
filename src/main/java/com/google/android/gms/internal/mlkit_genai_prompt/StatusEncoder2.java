/*
 * Provides a shared ObjectEncoder for StatusMessage values; because the constructor is private,
 * INSTANCE is the only object the class creates.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class StatusEncoder2 implements ObjectEncoder {
   static final StatusEncoder2 INSTANCE = new StatusEncoder2();

   private StatusEncoder2() {
   }

   @Override
   public final void encode(Object value, Object target) {
      StatusMessage message = (StatusMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
   }
}

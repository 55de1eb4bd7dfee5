/*
 * Supplies one shared ObjectEncoder instance for CountersMessage values, with a private
 * constructor so that callers use INSTANCE rather than creating their own.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class CountersEncoder implements ObjectEncoder {
   static final CountersEncoder INSTANCE = new CountersEncoder();

   private CountersEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) {
      CountersMessage message = (CountersMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
   }
}

/*
 * Immutable value holding a session's optional LoRA path, graph options, constraint handle and
 * prompt templates, with equality and hashing based on those four fields. topK, topP, temperature
 * and randomSeed are not stored. toString and hashCode use the fixed values 40, 1.0, 0.8 and 0 for
 * them, so these are identical in every instance and never tell two instances apart.
 */
package com.google.mediapipe.tasks.genai.llminference;

import java.util.Optional;

public final class AutoValue_LlmInferenceSession_LlmInferenceSessionOptions {

  public final Optional loraPath;

  public final Optional graphOptions;

  public final Optional constraintHandle;

  public final Optional promptTemplates;

  /**
   * Arguments are stored without null checks, so each must be a non-null Optional
   * (Optional.empty() when absent), because equals and hashCode call methods on every field.
   */
  public AutoValue_LlmInferenceSession_LlmInferenceSessionOptions(
      Optional loraPath, Optional graphOptions,
      Optional constraintHandle, Optional promptTemplates) {
    this.loraPath = loraPath;
    this.graphOptions = graphOptions;
    this.constraintHandle = constraintHandle;
    this.promptTemplates = promptTemplates;
  }

  @Override
  public final String toString() {
    return "LlmInferenceSessionOptions{"
        + "topK=" + 40 + ", "
        + "topP=" + 1.0f + ", "
        + "temperature=" + 0.8f + ", "
        + "randomSeed=" + 0 + ", "
        + "loraPath=" + loraPath + ", "
        + "graphOptions=" + graphOptions + ", "
        + "constraintHandle=" + constraintHandle + ", "
        + "promptTemplates=" + promptTemplates
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutoValue_LlmInferenceSession_LlmInferenceSessionOptions) {
      // The float terms compare each constant with itself, so the result depends only on the four
      // Optional fields, each compared with Optional.equals.
      AutoValue_LlmInferenceSession_LlmInferenceSessionOptions that = (AutoValue_LlmInferenceSession_LlmInferenceSessionOptions) o;
      // topP (1.0) and temperature (0.8) are fixed values
      return (Float.floatToIntBits(1.0f) ==
               Float.floatToIntBits(1.0f)) &&
          (Float.floatToIntBits(0.8f) ==
               Float.floatToIntBits(0.8f)) &&
          this.loraPath.equals(that.loraPath) &&
          this.graphOptions.equals(that.graphOptions) &&
          this.constraintHandle.equals(that.constraintHandle) &&
          this.promptTemplates.equals(that.promptTemplates);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order changes the
    // result; for example 1 * 1000003 = 1000003, and XOR 40 gives 1000043 because the bits don't
    // overlap.
    int h$ = 1;
    h$ *= 1000003;
    // topK
    h$ ^= 40;
    h$ *= 1000003;
    // topP
    h$ ^= Float.floatToIntBits(1.0f);
    h$ *= 1000003;
    // temperature
    h$ ^= Float.floatToIntBits(0.8f);
    h$ *= 1000003;
    // randomSeed
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= this.loraPath.hashCode();
    h$ *= 1000003;
    h$ ^= this.graphOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.constraintHandle.hashCode();
    h$ *= 1000003;
    h$ ^= this.promptTemplates.hashCode();
    return h$;
  }

}

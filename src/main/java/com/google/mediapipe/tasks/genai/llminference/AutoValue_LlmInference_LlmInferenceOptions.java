/*
 * Immutable options for creating the inference engine: model path, token limit, top-k bound,
 * supported LoRA ranks, and optional vision and backend settings. builder() returns a builder
 * pre-filled with defaults and with all three required-property bits already set, so only
 * modelPath must be supplied before build() succeeds. maxNumImages is not stored; toString and
 * hashCode treat it as the constant 0.
 */
package com.google.mediapipe.tasks.genai.llminference;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class AutoValue_LlmInference_LlmInferenceOptions {

  public final String modelPath;

  public final int maxTokens;

  public final int maxTopK;

  public final List supportedLoraRanks;

  public final Optional visionModelOptions;

  public final Optional preferredBackend;

  /**
   * References are stored as given with no checks, so modelPath, supportedLoraRanks and both
   * Optionals must be non-null, since equals and hashCode dereference them.
   */
  public AutoValue_LlmInference_LlmInferenceOptions(
      String modelPath,
      int maxTokens,
      int maxTopK,
      List supportedLoraRanks,
      Optional visionModelOptions,
      Optional preferredBackend) {
    this.modelPath = modelPath;
    this.maxTokens = maxTokens;
    this.maxTopK = maxTopK;
    this.supportedLoraRanks = supportedLoraRanks;
    this.visionModelOptions = visionModelOptions;
    this.preferredBackend = preferredBackend;
  }

  /**
   * Defaults are no vision options, no preferred backend, 512 max tokens, max top-k 40 and an
   * empty LoRA-rank list. After the three OR steps set$0 is 1 | 4 | 2 = 7, which is exactly the
   * value build() requires.
   */
  public static AutoValue_LlmInference_LlmInferenceOptions$Builder builder() {
    AutoValue_LlmInference_LlmInferenceOptions$Builder builder = new AutoValue_LlmInference_LlmInferenceOptions$Builder();
    builder.visionModelOptions = Optional.empty();
    builder.preferredBackend = Optional.empty();
    builder.maxTokens = 512;
    builder.set$0 = (byte) (builder.set$0 | 1);
    builder.maxTopK = 40;
    // bit 4 marks maxTopK, bit 2 marks maxNumImages as set
    builder.set$0 = (byte) (builder.set$0 | 4);
    builder.set$0 = (byte) (builder.set$0 | 2);
    List list = Collections.emptyList();
    if (list == null)
      throw new NullPointerException("Null supportedLoraRanks");
    builder.supportedLoraRanks = list;
    return builder;
  }

  @Override
  public final String toString() {
    return "LlmInferenceOptions{"
        + "modelPath=" + modelPath + ", "
        + "maxTokens=" + maxTokens + ", "
        + "maxNumImages=" + 0 + ", "
        + "maxTopK=" + maxTopK + ", "
        + "supportedLoraRanks=" + supportedLoraRanks + ", "
        + "visionModelOptions=" + visionModelOptions + ", "
        + "preferredBackend=" + preferredBackend
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // maxNumImages takes no part in the comparison, because every instance carries the same
    // constant for it.
    if (o instanceof AutoValue_LlmInference_LlmInferenceOptions) {
      AutoValue_LlmInference_LlmInferenceOptions that = (AutoValue_LlmInference_LlmInferenceOptions) o;
      return this.modelPath.equals(that.modelPath)
          && this.maxTokens == that.maxTokens
          && this.maxTopK == that.maxTopK
          && this.supportedLoraRanks.equals(that.supportedLoraRanks)
          && this.visionModelOptions.equals(that.visionModelOptions)
          && this.preferredBackend.equals(that.preferredBackend);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // This uses the same multiply-by-1000003-then-XOR scheme as the session options. XOR with 0
    // leaves h$ unchanged, but the extra multiply still alters how the later fields mix in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.modelPath.hashCode();
    h$ *= 1000003;
    h$ ^= this.maxTokens;
    h$ *= 1000003;
    // maxNumImages is always 0
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= this.maxTopK;
    h$ *= 1000003;
    h$ ^= this.supportedLoraRanks.hashCode();
    h$ *= 1000003;
    h$ ^= this.visionModelOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.preferredBackend.hashCode();
    return h$;
  }

}

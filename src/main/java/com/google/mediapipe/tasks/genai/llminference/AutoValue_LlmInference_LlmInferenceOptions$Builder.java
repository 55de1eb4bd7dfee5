/*
 * Mutable builder whose public fields are assigned directly. set$0 records which primitive
 * properties were set, and build() copies the fields into an immutable options object.
 */
package com.google.mediapipe.tasks.genai.llminference;

import java.util.List;
import java.util.Optional;

public final class AutoValue_LlmInference_LlmInferenceOptions$Builder{
  
  public String modelPath;
  public int maxTokens;
  public int maxTopK;
  public List supportedLoraRanks;
  public Optional visionModelOptions;
  public Optional preferredBackend;
  // bit flags: 1 = maxTokens, 2 = maxNumImages, 4 = maxTopK
  public byte set$0;
  
  /**
   * Throws IllegalStateException that names every missing property. For example, a builder from
   * builder() with no modelPath fails with "Missing required properties: modelPath". The Optionals
   * are not checked and pass through as whatever was assigned.
   */
  public final AutoValue_LlmInference_LlmInferenceOptions build() {
    if (this.set$0 != 7 ||
      this.modelPath == null ||
      this.supportedLoraRanks == null) {
      StringBuilder stringBuilder = new StringBuilder();
      if (this.modelPath == null)
        stringBuilder.append(" modelPath"); 
      if (((this.set$0 & 0x1) == 0))
        stringBuilder.append(" maxTokens"); 
      if (((this.set$0 & 0x2) == 0))
        stringBuilder.append(" maxNumImages"); 
      if (((this.set$0 & 0x4) == 0))
        stringBuilder.append(" maxTopK"); 
      if (this.supportedLoraRanks == null)
        stringBuilder.append(" supportedLoraRanks"); 
      throw new IllegalStateException("Missing required properties:" + String.valueOf(stringBuilder));
    } 
    AutoValue_LlmInference_LlmInferenceOptions autoValue_LlmInference_LlmInferenceOptions = new AutoValue_LlmInference_LlmInferenceOptions(this.modelPath, this.maxTokens, this.maxTopK, this.supportedLoraRanks, this.visionModelOptions, this.preferredBackend);
    return autoValue_LlmInference_LlmInferenceOptions;
  }
}

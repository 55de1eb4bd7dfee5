/*
 * Holds the descriptive metadata of one generative model: name, version, locale, release, tag, a
 * status value, capability flags and size limits. All eleven values are copied from a
 * ModelDetailsBuilder once in the constructor and are final afterwards, so an instance never
 * changes and only exposes getters.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

public final class ModelDetails {
    private final String modelName;
    private final String modelVersion;
    private final String modelLocale;
    private final String modelRelease;
    private final CandidateList status;
    private final String modelTag;
    /**
     * Capability flags and limits use boxed Boolean and Integer, so each may be null and callers
     * must not unbox them blindly.
     */
    private final Boolean supportsStreaming;
    private final Boolean supportsImages;
    private final Boolean supportsAudio;
    private final Integer maxTokens;
    private final Integer maxImages;

    /**
     * Each field is read through a static accessor of the builder, so reassigning a value on the
     * builder later does not reach this object.
     */
    public ModelDetails(ModelDetailsBuilder modelDetailsBuilder, ModelDetailsOptions modelDetailsOptions) {
        this.modelName = ModelDetailsBuilder.accessModelName(modelDetailsBuilder);
        this.modelVersion = ModelDetailsBuilder.accessModelVersion(modelDetailsBuilder);
        this.modelLocale = ModelDetailsBuilder.accessModelLocale(modelDetailsBuilder);
        this.modelRelease = ModelDetailsBuilder.accessModelRelease(modelDetailsBuilder);
        this.status = ModelDetailsBuilder.accessStatus(modelDetailsBuilder);
        this.modelTag = ModelDetailsBuilder.accessModelTag(modelDetailsBuilder);
        this.supportsStreaming = ModelDetailsBuilder.accessSupportsStreaming(modelDetailsBuilder);
        this.supportsImages = ModelDetailsBuilder.accessSupportsImages(modelDetailsBuilder);
        this.supportsAudio = ModelDetailsBuilder.accessSupportsAudio(modelDetailsBuilder);
        this.maxTokens = ModelDetailsBuilder.accessMaxTokens(modelDetailsBuilder);
        this.maxImages = ModelDetailsBuilder.accessMaxImages(modelDetailsBuilder);
    }

    /**
     * The FieldNumber tags do not follow declaration order: name is 1, version 2, locale 4,
     * release 5, status 8, tag 9, then 10 to 14 for streaming, images, audio, token and image
     * limits; 3, 6 and 7 are not used here.
     */
    @FieldNumber(number = 8)
    public final CandidateList getStatus() {
        return this.status;
    }

    @FieldNumber(number = 10)
    public final Boolean getStreamingSupport() {
        return this.supportsStreaming;
    }

    @FieldNumber(number = 12)
    public final Boolean getAudioSupport() {
        return this.supportsAudio;
    }

    @FieldNumber(number = 11)
    public final Boolean getImageSupport() {
        return this.supportsImages;
    }

    @FieldNumber(number = 13)
    public final Integer getMaxTokens() {
        return this.maxTokens;
    }

    @FieldNumber(number = 14)
    public final Integer getMaxImages() {
        return this.maxImages;
    }

    @FieldNumber(number = 1)
    public final String getModelName() {
        return this.modelName;
    }

    @FieldNumber(number = 2)
    public final String getModelVersion() {
        return this.modelVersion;
    }

    @FieldNumber(number = 9)
    public final String getModelTag() {
        return this.modelTag;
    }

    @FieldNumber(number = 4)
    public final String getModelLocale() {
        return this.modelLocale;
    }

    @FieldNumber(number = 5)
    public final String getModelRelease() {
        return this.modelRelease;
    }
}

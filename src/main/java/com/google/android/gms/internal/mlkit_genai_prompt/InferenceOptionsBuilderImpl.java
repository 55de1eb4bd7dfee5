/*
 * Collects inference options through chained setters and builds an InferenceOptions2 only once
 * every required option has been supplied. Numeric options record that they were set in one bit
 * each of presenceBits, while object options count as set when they are non-null. build checks
 * both kinds and names every missing option in a single exception. Setters may be called in any
 * order and repeated, with the last value winning.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import java.util.List;

final class InferenceOptionsBuilderImpl extends InferenceOptionsBuilder {
    /**
     * Holds the list from setMessages; build reports it as messages while it is null.
     */
    private ImmutableList cortanaState;
    private ImmutableList cortanaStateFileDescriptorsToRead;
    private int numSamples;
    /**
     * Bits: 1 temperature, 2 topK, 4 targetReplyLengthMax, 8 numSamples, 16 preferredImageWidth,
     * 32 preferredImageHeight, 64 tokenOffset, 128 numSoftTokens; with all eight set the signed
     * byte reads -1.
     */
    private byte presenceBits;
    private String cortanaType = null;
    private int targetReplyLengthMax;
    /**
     * Neither cortanaTag nor cortanaStateRef is checked by build, so both may stay null.
     */
    private String cortanaTag = null;
    private CortanaState cortanaStateRef = null;
    /**
     * Starts at 0 but still counts as missing until setTokenOffset marks bit 64.
     */
    private int tokenOffset = 0;
    private int topK;
    private float temperature;
    private int preferredImageWidth;
    private int preferredImageHeight;
    private int numSoftTokens;

    public InferenceOptionsBuilderImpl() {
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setCortanaState(CortanaState cortanaState) {
        this.cortanaStateRef = cortanaState;
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setCortanaStateFileDescriptorsToRead(ImmutableList immutableList) {
        if (immutableList == null) {
            // A null list is rejected here at once, unlike setCortanaType, whose null is caught
            // only at build.
            throw new NullPointerException("Null cortanaStateFileDescriptorsToRead");
        }
        this.cortanaStateFileDescriptorsToRead = immutableList;
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setCortanaType(String str) {
        this.cortanaType = str;
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setMessages(List list) {
        this.cortanaState = ImmutableList.copyOf(list);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setNumSamples(int i) {
        this.numSamples = i;
        this.presenceBits = (byte) (this.presenceBits | 8);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setNumSoftTokens(int i) {
        this.numSoftTokens = i;
        // 128 | presenceBits is an int above the byte range; the cast keeps the low eight bits, so
        // bit 128 becomes the sign bit.
        this.presenceBits = (byte) (128 | this.presenceBits);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setPreferredImageHeight(int i) {
        this.preferredImageHeight = i;
        this.presenceBits = (byte) (this.presenceBits | 32);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setPreferredImageWidth(int i) {
        this.preferredImageWidth = i;
        this.presenceBits = (byte) (this.presenceBits | 16);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setCortanaTag(String str) {
        this.cortanaTag = str;
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setTargetReplyLengthMax(int i) {
        this.targetReplyLengthMax = i;
        this.presenceBits = (byte) (this.presenceBits | 4);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setTemperature(float f) {
        this.temperature = f;
        this.presenceBits = (byte) (this.presenceBits | 1);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setTokenOffset(int i) {
        this.tokenOffset = i;
        this.presenceBits = (byte) (this.presenceBits | 64);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptionsBuilder setTopK(int i) {
        this.topK = i;
        this.presenceBits = (byte) (this.presenceBits | 2);
        return this;
    }

    @Override // com.google.android.gms.internal.mlkit_genai_prompt.InferenceOptionsBuilder
    public final InferenceOptions2 build() {
        ImmutableList immutableList;
        String str;
        // The locals are assigned inside the condition, and short-circuiting means the return is
        // reached only after every check passes, so immutableList and str are non-null there.
        if (this.presenceBits != -1 || (immutableList = this.cortanaState) == null || this.cortanaStateFileDescriptorsToRead == null || (str = this.cortanaType) == null) {
            // Example: calling every setter except setNumSoftTokens leaves presenceBits at 127, so
            // the message reads "Missing required properties: numSoftTokens", with each name added
            // after a leading space.
            StringBuilder sb = new StringBuilder();
            if (this.cortanaState == null) {
                sb.append(" messages");
            }
            if ((this.presenceBits & 1) == 0) {
                sb.append(" temperature");
            }
            if ((this.presenceBits & 2) == 0) {
                sb.append(" topK");
            }
            if ((this.presenceBits & 4) == 0) {
                sb.append(" targetReplyLengthMax");
            }
            if ((this.presenceBits & 8) == 0) {
                sb.append(" numSamples");
            }
            if (this.cortanaStateFileDescriptorsToRead == null) {
                sb.append(" cortanaStateFileDescriptorsToRead");
            }
            if ((this.presenceBits & 16) == 0) {
                sb.append(" preferredImageWidth");
            }
            if ((this.presenceBits & 32) == 0) {
                sb.append(" preferredImageHeight");
            }
            if (this.cortanaType == null) {
                sb.append(" cortanaType");
            }
            if ((this.presenceBits & 64) == 0) {
                sb.append(" tokenOffset");
            }
            if ((this.presenceBits & 128) == 0) {
                sb.append(" numSoftTokens");
            }
            throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
        }
        return new InferenceOptions2(immutableList, this.temperature, this.topK, this.targetReplyLengthMax, null, this.numSamples, this.cortanaStateRef, this.cortanaStateFileDescriptorsToRead, this.preferredImageWidth, this.preferredImageHeight, null, str, this.cortanaTag, null, this.tokenOffset, this.numSoftTokens);
    }
}

/*
 * Forwards DownloadListener events from the client environment to a caller's DownloadCallback,
 * dropping the AiFeature argument and turning a FeatureException into a GenAiException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.annotation.SuppressLint;

import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.GenAiException;

import java.util.Objects;

final class DownloadCallbackAdapter implements DownloadListener {
    final DownloadCallback callback;

    public DownloadCallbackAdapter(BaseGenAiClient baseGenAiClient, DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
        // Construction throws NullPointerException when no client is given; the client itself is
        // not kept.
        Objects.requireNonNull(baseGenAiClient);
    }

    @Override
    public final void onDownloadCompleted(AiFeature aiFeature) {
        this.callback.onDownloadCompleted();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onDownloadFailed(AiFeature aiFeature, int status, FeatureException featureException) {
        // The GenAiException takes its code from featureException.getErrorCode(), so a null
        // exception here throws instead of reporting a failure.
        this.callback.onDownloadFailed(new GenAiException(featureException, featureException.getErrorCode()));
    }

    @Override
    public final void onDownloadProgress(AiFeature aiFeature, long bytes) {
        this.callback.onDownloadProgress(bytes);
    }

    @Override
    public final void onDownloadStarted(AiFeature aiFeature, long bytes) {
        this.callback.onDownloadStarted(bytes);
    }
}

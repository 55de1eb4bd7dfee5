/*
 * Collects a flow of DownloadStatus values and forwards each to the matching DownloadCallback
 * method, so callback events arrive in the order the flow emits them.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import coil.network.HttpException;

import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.DownloadStatus;
import com.google.mlkit.genai.common.DownloadStatus$DownloadCompleted;
import com.google.mlkit.genai.common.DownloadStatus$DownloadFailed;
import com.google.mlkit.genai.common.DownloadStatus$DownloadProgress;
import com.google.mlkit.genai.common.DownloadStatus$DownloadStarted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class DownloadStatusCollector implements FlowCollector {
    final DownloadCallback callback;

    public DownloadStatusCollector(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        DownloadStatus downloadStatus = (DownloadStatus) obj;
        if (downloadStatus instanceof DownloadStatus$DownloadStarted) {
            this.callback.onDownloadStarted(((DownloadStatus$DownloadStarted) downloadStatus).zza);
        } else if (downloadStatus instanceof DownloadStatus$DownloadProgress) {
            this.callback.onDownloadProgress(((DownloadStatus$DownloadProgress) downloadStatus).zza);
        } else if (downloadStatus instanceof DownloadStatus$DownloadFailed) {
            this.callback.onDownloadFailed(((DownloadStatus$DownloadFailed) downloadStatus).zza);
        } else {
            // Any value outside the four known subtypes, including null, fails every instanceof
            // test and ends collection with HttpException instead of being ignored.
            if (!(downloadStatus instanceof DownloadStatus$DownloadCompleted)) {
                throw new HttpException();
            }
            this.callback.onDownloadCompleted();
        }
        return Unit.INSTANCE;
    }
}

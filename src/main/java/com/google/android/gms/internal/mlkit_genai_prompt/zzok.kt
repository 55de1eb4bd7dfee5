/*
 * Calls zznj.downloadFeatures with the caller's DownloadCallback and returns its result unchanged.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback

internal suspend fun zzok(
  self: zznj,
  downloadCallback: DownloadCallback
) = self.downloadFeatures(downloadCallback)

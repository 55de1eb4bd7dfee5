/*
 * Runs cache creation for one prompt prefix at a time by claiming that prefix in the owner's map
 * of pending entries. It then produces the response through zzmc.zzc and returns it only if the
 * pending entry resolves to true. A second call for a prefix that is already claimed is rejected
 * rather than queued. The map slot is always released in finally, so a later call for the same
 * prefix can proceed.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.util.Log
import coil.util.await
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class zzmb(
    private val owner: zzmc,
    private val request: GenerateContentRequest
) {

    suspend operator fun invoke(scope: CoroutineScope): GenerateContentResponse {
        val prefix = zzmc.zzl(owner, request)
        val pendingEntry = zzla.zza<Boolean>()
        // putIfAbsent both checks and claims the prefix, and a non-null result means another call
        // already owns it.
        if (zzmc.zzm(owner).putIfAbsent(prefix, pendingEntry) != null) {
            throw GenAiException(
                "Cache creation already in progress for prefix: $prefix",
                null,
                -103
            )
        }
        val awaitCoroutine = scope.async {
            pendingEntry.await()
        }
        awaitCoroutine.invokeOnCompletion(zzma(pendingEntry))
        try {
            val response =
                zzmc.zzc(owner, request, null).await()
            // This suspends until the pending entry yields its Boolean. False fails the call even
            // though a response was produced.
            if (awaitCoroutine.await()) {
                return response
            } else {
                throw GenAiException(
                    "Cache creation failed for prefix: $prefix",
                    null,
                    -103
                )
            }
        } catch (e: GenAiException) {
            val ctx = zzmc.zza(owner)
            val em = zzmc.zze(owner)
            // Drop any cache entry already stored for this prefix before failing the pending entry.
            val entry = zzmz.zzp(em, ctx, prefix)
            if (entry != null) {
                zzmz.zzm(em, ctx, entry)
            }

            // The error is handed to the pending entry before it is rethrown to this caller.
            pendingEntry.zzm(e)
            throw e
        } finally {
            // This runs on success and on failure alike. A missing key is only logged and never
            // thrown.
            if (zzmc.zzm(owner).remove(prefix) == null) {
                Log.w("CacheCreationProcessor", "Future not found in map for prefix: $prefix")
            }
        }
    }
}

/*
 * Turns the asynchronous operations inherited from zzajd into suspend functions. Each instance
 * wrapper either forwards to a @JvmStatic companion helper or calls zzA directly, and then
 * suspends on await until the returned result completes.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import coil.util.await
import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.StreamingCallback
import java.util.concurrent.ExecutorService

abstract class zzajh(
    service: ExecutorService?,
    batchSize: Int,
    globalBatchSize: Int,
    eventLogger: zzaja
) : zzajd(service, batchSize, globalBatchSize, eventLogger) {

    /**
     * This method is open, so subclasses may replace the default, which yields the Int produced by
     * zzu.
     */
    open suspend fun zzg() = zzG(this)

    suspend fun zzH(callback: DownloadCallback?) = zzI(this, callback)

    /**
     * Unlike the other wrappers, this one awaits zzA inline instead of routing through a companion
     * helper.
     */
    suspend fun zzP(modelInput: Any?, callback: StreamingCallback?) =
        zzA(modelInput, callback).await()

    suspend fun zzN() = zzO(this)

    suspend fun zzJ() = zzK(this)

    suspend fun zzL(modelInput: Any?) = zzM(this, modelInput)

    companion object {

        // @JvmStatic makes these helpers static methods for Java callers, which is why each one
        // takes the client explicitly.
        @JvmStatic
        suspend fun zzM(
            client: zzajh,
            modelInput: Any?
        ): Any {
            return client.zzy(modelInput).await()
        }

        @JvmStatic
        suspend fun zzG(
            client: zzajh,
        ): Int {
            return client.zzu().await()
        }

        @JvmStatic
        suspend fun zzI(
            client: zzajh,
            callback: DownloadCallback?,
        ) {
            client.zzv(callback).await()
        }

        @JvmStatic
        suspend fun zzO(client: zzajh) {
            client.zzz().await()
        }

        @JvmStatic
        suspend fun zzK(client: zzajh): String {
            return client.zzx().await()
        }
    }
}

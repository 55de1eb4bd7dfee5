/*
 * Binds an owner and a request so that invoking the object with a scope returns whatever zzmc.zzf
 * produces for them.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest
import kotlinx.coroutines.CoroutineScope

internal class zzlv(
    private val owner: zzmc,
    private val request: GenerateContentRequest) {

    suspend operator fun invoke(scope: CoroutineScope): Any? = zzmc.zzf(owner, request)
}

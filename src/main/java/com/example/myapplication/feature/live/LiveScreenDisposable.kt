/*
 * On disposal it shuts the view model down first and then stops screen sharing for the given
 * context.
 */
package com.example.myapplication.feature.live

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

internal class LiveScreenDisposable(
    private val vm: LiveViewModel,
    private val context: Context,
) : DisposableEffectResult {
    override fun dispose() {
        vm.shutdown()
        ScreenShare.stop(context)
    }
}

/*
 * Provides ten no-argument actions over one LiveViewModel; classId picks which function receives
 * the model, from clearHistory at 0 to refreshVoices for the last case.
 */
package com.example.myapplication.feature.live

internal class LiveScreenLambda3(
    private val model: LiveViewModel,
    private val classId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> LiveScreenKt.clearHistory(model)
            1 -> LiveScreenKt.resetSession(model)
            2 -> LiveScreenKt.pauseListening(model)
            3 -> LiveScreenKt.resumeListening(model)
            4 -> LiveScreenKt.stopSpeaking(model)
            5 -> LiveScreenKt.toggleMute(model)
            6 -> LiveScreenKt.startSession(model)
            7 -> LiveScreenKt.endSession(model)
            // Every id above 8, and any negative id, falls through to refreshVoices, so the
            // mapping only holds for ids 0 to 9.
            8 -> LiveScreenKt.retryLast(model)
            else -> LiveScreenKt.refreshVoices(model)
        }
    }
}

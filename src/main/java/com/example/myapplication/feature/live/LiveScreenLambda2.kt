/*
 * Turns a LiveViewModel into a one-argument callback that routes a text or level update to the
 * handler chosen by classId.
 */
package com.example.myapplication.feature.live

internal class LiveScreenLambda2(
    private val model: LiveViewModel,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Ids 0, 2 and 4 cast the argument to String and the rest to Float, so classId 3 given
            // "hi" throws ClassCastException.
            0 -> LiveScreenKt.onTextChanged(model, p1 as String)
            1 -> LiveViewModel.listen.onLevel(model, p1 as Float)
            2 -> LiveViewModel.turn.onText(model, p1 as String)
            3 -> LiveViewModel.turn.onLevel(model, p1 as Float)
            4 -> LiveScreenKt.onSpeechText(model, p1 as String)
            5 -> LiveViewModel.onVolume(model, p1 as Float)
            else -> LiveViewModel.onGain(model, p1 as Float)
        }
    }
}

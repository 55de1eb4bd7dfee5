/*
 * Sealed, so a when over these four event cases is exhaustive without an else branch.
 */
package com.example.myapplication.data.net

/** 实时事件：句子、动作、完成或失败。 */
sealed interface LiveEvent {
    data class Sentence(val text: String) : LiveEvent
    data class Action(val action: ApiAction) : LiveEvent
    data class Done(val text: String) : LiveEvent
    data class Failure(val message: String) : LiveEvent
}

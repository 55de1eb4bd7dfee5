/*
 * Reports unpack progress by pairing the version id with each fraction and writing the pair to the
 * model's _progress.
 */
package com.example.myapplication.feature.bible

import kotlinx.coroutines.flow.update

/** Progress callback of a version's unpack job. */
internal class BibleViewModelUnpackLambda(private val versionId: String, private val model: BibleViewModel) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        model._progress.update { it + (versionId to progress) }
    }
}

/*
 * Drives a speak-then-advance loop: each pass speaks the current verses, calls step(1), and polls
 * the book and chapter until they change before it reads the new chapter.
 */
package com.example.myapplication.feature.bible

import androidx.lifecycle.viewModelScope
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * [toggleReadAloud] — whole-chapter read-aloud.
 *
 * Speaks the shown verses one after the other and highlights the verse being
 * read, then steps to the next chapter and goes on; it stops when there are no
 * verses or the position no longer changes.
 */
private val readJobs = WeakHashMap<BibleViewModel, Job>()

internal fun BibleViewModel.toggleReadAloud() {
    val running = readJobs.remove(this)
    if (running != null && running.isActive) {
        running.cancel()
        return
    }
    readJobs[this] = viewModelScope.launch {
        try {
            // Settings are read once, so speed and voice stay fixed for the whole loop.
            val s = settings.settings.first()
            player.speed = s.voiceSpeed
            while (true) {
                val vs = _verses.value
                if (vs.isEmpty()) break
                player.speak(
                    vs.map { it.verseText.trim() },
                    s.voice,
                    { readingVerse.value = vs.getOrNull(it)?.verseNumber },
                    { },
                )
                val before = Pair(_book.value?.id, chapter.value)
                step(1)
                // Wait up to 40 × 50 ms for the book or chapter to change.
                var waited = 0
                while (Pair(_book.value?.id, chapter.value) == before && waited < 40) {
                    delay(50)
                    waited++
                }
                // If 40 polls, roughly 2 seconds, pass with no change, the loop ends.
                if (Pair(_book.value?.id, chapter.value) == before) break
                delay(300)
            }
        } finally {
            // Runs on a break or on cancellation, so no verse stays highlighted.
            readingVerse.value = null
        }
    }
}

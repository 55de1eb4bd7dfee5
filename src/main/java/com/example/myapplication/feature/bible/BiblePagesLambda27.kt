/*
 * Binds a view model and a downloaded version to one of three actions: id 0 selects the version, 1
 * downloads it, and any other id removes it.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.DownloadedBibles

/** Actions on a downloaded Bible version; [id] picks which one runs. */
class BiblePagesLambda27(
    @JvmField val alias: BibleViewModel,
    @JvmField val ambiguous: DownloadedBibles.Version,
    @JvmField val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            0 -> selectVersion(alias, ambiguous)
            1 -> downloadVersion(alias, ambiguous)
            else -> removeVersion(alias, ambiguous)
        }
    }
}

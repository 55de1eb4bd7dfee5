/*
 * Gathers thirty single-argument bodies from several screens into one Function1 class that
 * captures nothing but classId. Each call casts the untyped argument to the type its case expects
 * and returns whatever the chosen function returns. A caller must therefore build the object with
 * the classId whose argument type it will later pass.
 */
package com.example.myapplication.feature.live

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.net.ApiStatsSeller
import com.example.myapplication.feature.composer.TextFiles
import com.example.myapplication.feature.composer.composerFlagA
import com.example.myapplication.feature.composer.composerFlagB
import com.example.myapplication.feature.composer.composerText
import com.example.myapplication.feature.legacy.tedimScreenText
import com.example.myapplication.feature.library.libraryScreenPairA
import com.example.myapplication.feature.library.libraryScreenPairB
import com.example.myapplication.feature.more.moreScreenHub
import com.example.myapplication.feature.more.moreScreenSpanA
import com.example.myapplication.feature.more.moreScreenSpanB
import com.example.myapplication.feature.more.moreScreenSpanC
import com.example.myapplication.feature.more.moreScreenSpanD
import com.example.myapplication.feature.plus.frostRevealDraw
import com.example.myapplication.feature.plus.plusScreenDraw
import com.example.myapplication.feature.plus.plusScreenEntry
import com.example.myapplication.feature.plus.plusScreenStats
import com.example.myapplication.feature.plus.plusScreenText
import com.example.myapplication.feature.profile.editProfileText
import com.example.myapplication.feature.projects.projectsScreenChat
import com.example.myapplication.feature.projects.projectsScreenPair
import com.example.myapplication.feature.projects.projectsScreenProject
import com.example.myapplication.feature.shell.Hub

import java.util.UUID

class LiveGlowLambda6(
    val classId: Int,
) : Function1<Any?, Any?> {
    // classId elige el cuerpo de lambda que se ejecuta.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? = when (classId) {
        0 -> liveGlowLayer(scope as GraphicsLayerScope)
        // Casting null to the non-null String throws NullPointerException, so the String cases
        // need a non-null argument.
        1 -> composerText(scope as String)
        2 -> composerFlagA(scope as Boolean)
        3 -> composerFlagB(scope as Boolean)
        4 -> TextFiles.textFilesLine(scope as String)
        5 -> TextFiles.textFilesTrim(scope as String)
        // The MatchResult cases 6, 8 and 9 are interleaved with the String cases 4, 5 and 7, so
        // neighbouring ids do not share an argument type.
        6 -> TextFiles.textFilesMatchA(scope as MatchResult)
        7 -> TextFiles.textFilesName(scope as String)
        8 -> TextFiles.textFilesMatchB(scope as MatchResult)
        9 -> TextFiles.textFilesMatchC(scope as MatchResult)
        10 -> tedimScreenText(scope as String)
        // Cases 11, 12 and 28 share the Pair<UUID?, Int> argument; a Pair holding other element
        // types passes this cast and fails only where an element is read as UUID or Int.
        11 -> libraryScreenPairA(scope as Pair<UUID?, Int>)
        12 -> libraryScreenPairB(scope as Pair<UUID?, Int>)
        13 -> liveAssistantLayer(scope as GraphicsLayerScope)
        // The Int cases unbox the argument, so a Long or a null fails here rather than being
        // converted.
        14 -> LiveViewModel.liveViewModelIndexA(scope as Int)
        15 -> LiveViewModel.liveViewModelIndexB(scope as Int)
        16 -> moreScreenHub(scope as Hub)
        // Cases 17 to 20 take the same LazyGridItemSpanScope and differ only in which span
        // function they call.
        17 -> moreScreenSpanA(scope as LazyGridItemSpanScope)
        18 -> moreScreenSpanB(scope as LazyGridItemSpanScope)
        19 -> moreScreenSpanC(scope as LazyGridItemSpanScope)
        20 -> moreScreenSpanD(scope as LazyGridItemSpanScope)
        21 -> frostRevealDraw(scope as ContentDrawScope)
        22 -> plusScreenDraw(scope as DrawScope)
        23 -> plusScreenText(scope as String)
        24 -> plusScreenStats(scope as ApiStatsSeller)
        25 -> plusScreenEntry(scope as Map.Entry<String, Int>)
        26 -> editProfileText(scope as String)
        27 -> projectsScreenProject(scope as Project)
        // Any id above 28 or below 0 falls through to projectsScreenChat and needs a Chat
        // argument.
        28 -> projectsScreenPair(scope as Pair<UUID?, Int>)
        else -> projectsScreenChat(scope as Chat)
    }
}

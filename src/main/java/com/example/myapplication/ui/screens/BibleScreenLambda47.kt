/*
 * Holds seven untyped captured values and a classId, and on invoke casts them back and calls one
 * of five bodies: an AI answer request, the tasks screen, team chat, an info card or a keyboard
 * accessory. The two parameters mean different things per branch: strings for classId 0, and a
 * composer with its flags for the rest. The caller must therefore pass what the chosen branch
 * casts to. Instances with classId 0 or 3 can only be built through the primary constructor with
 * an explicit classId.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.data.net.ApiTeam
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.feature.agent.tasksScreenContent
import com.example.myapplication.feature.platform.TeamChatViewModel
import com.example.myapplication.feature.platform.teamChatContent
import com.example.myapplication.ui.components.infoCardContent
import kotlinx.coroutines.CoroutineScope

class BibleScreenLambda47(private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val classId: Int) : Function2<Any?, Any?, Unit> {

  /**
   * Slots become listState, thirdState, firstState, secondState, onClick, team and viewModel.
   * Branch 2 reads third, fourth and second back out, so teamChatContent receives listState,
   * firstState, secondState, onClick, team, viewModel and thirdState, matching this parameter
   * list.
   */
  constructor(listState: LazyListState,
      firstState: MutableState<*>,
      secondState: MutableState<*>,
      onClick: () -> Unit,
      team: ApiTeam,
      viewModel: TeamChatViewModel,
      thirdState: MutableState<*>) : this(listState, thirdState, firstState, secondState, onClick, team, viewModel, 2)

  /**
   * Stores context first and the six states after it. Branch 1 moves context to third place for
   * tasksScreenContent and keeps the states in their given order around it.
   */
  constructor(firstState: MutableState<*>,
      secondState: MutableState<*>,
      context: Context,
      thirdState: MutableState<*>,
      fourthState: MutableState<*>,
      fifthState: MutableState<*>,
      sixthState: MutableState<*>) : this(context, firstState, secondState, thirdState, fourthState, fifthState, sixthState, 1)

  /**
   * Puts function in first and settings in seventh. The else branch then calls keyboardAccessory
   * with errorText, selectedZofa, plainTedim, function, settings, showLuai and center in that
   * order.
   */
  constructor(function: (UserSettings) -> Unit,
      settings: UserSettings,
      errorText: MutableState<String?>,
      selectedZofa: MutableState<String>,
      plainTedim: MutableState<String>,
      showLuai: MutableState<Boolean>,
      center: MutableState<String?>) : this(function, errorText, selectedZofa, plainTedim, showLuai, center, settings, 4)

  // classId 0 receives two strings, every other classId a composer and its change flags.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
          0 -> requestAiAnswer(first as CoroutineScope, second as MutableState<*>, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>, sixth as AiProvider, seventh as UserSettings, p1 as String, p2 as String)
          1 -> tasksScreenContent(second as MutableState<*>, third as MutableState<*>, first as Context, fourth as MutableState<*>, fifth as MutableState<*>, sixth as MutableState<*>, seventh as MutableState<*>, p1 as Composer, p2 as Int)
          2 -> teamChatContent(first as LazyListState, third as State<*>, fourth as State<*>, fifth as () -> Unit, sixth as ApiTeam, seventh as TeamChatViewModel, second as MutableState<*>, p1 as Composer, p2 as Int)
          3 -> infoCardContent(first as ColorScheme, second as String, third as List<*>, fourth as String, fifth as Context, sixth as String, seventh as () -> Unit, p1 as Composer, p2 as Int)
          else -> keyboardAccessory(second as MutableState<String?>, third as MutableState<String>, fourth as MutableState<String>, first as (UserSettings) -> Unit, seventh as UserSettings, fifth as MutableState<Boolean>, sixth as MutableState<String?>, p1 as Composer, p2 as Int)
        }
      }
}

/*
 * Packs four untyped captured values and a classId into one Composer-and-flags function object
 * that serves six unrelated composable bodies, from the book-chapter picker to account privacy.
 * invoke casts each captured value back to the type its body expects. A value stored in the wrong
 * slot therefore fails with a ClassCastException only when the body runs, not at construction.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.net.ApiSubscription
import com.example.myapplication.feature.plus.PlusViewModel
import com.example.myapplication.feature.plus.subscriptionPlansContent
import com.example.myapplication.feature.projects.ProjectsViewModel
import com.example.myapplication.feature.projects.projectDetailContent
import com.example.myapplication.ui.screens.settings.accountPrivacyContent
import kotlinx.coroutines.CoroutineScope

class BibleScreenLambda40(private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val classId: Int) : Function2<Composer, Int, Unit> {

  /**
   * Stores scheme, context, scope and state in that slot order with classId 5. The else branch
   * then reads them back as accountPrivacyContent(context, scope, scheme, state), which is the
   * same order as these parameters.
   */
  constructor(context: Context,
      scope: CoroutineScope,
      scheme: ColorScheme,
      state: MutableState<*>) : this(scheme, context, scope, state, 5)

  /**
   * Stores firstState, secondState, context and state as first to fourth with classId 3. Branch 3
   * then passes them as writingToolsContent(state, firstState, secondState, context), matching
   * this parameter list.
   */
  constructor(state: MutableState<*>,
      firstState: MutableState<*>,
      secondState: MutableState<*>,
      context: Context) : this(firstState, secondState, context, state, 3)

  // Each classId maps the captured values onto a different composable body.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Composer, p2: Int) {
        when (classId) {
          0 -> bookChapterPickerContent(first as ColorScheme, second as BibleBook, third as MutableIntState, fourth as MutableState<*>, p1, p2)
          1 -> subscriptionPlansContent(first as List<*>, second as ApiSubscription, third as PlusViewModel, fourth as Context, p1, p2)
          2 -> projectDetailContent(first as ProjectsViewModel, second as Project, third as () -> Unit, fourth as MutableState<*>, p1, p2)
          3 -> writingToolsContent(fourth as MutableState<*>, first as MutableState<*>, second as MutableState<*>, third as Context, p1, p2)
          4 -> authFormContent(first as State<*>, second as AuthViewModel, third as Context, fourth as () -> Unit, p1, p2)
          else -> accountPrivacyContent(second as Context, third as CoroutineScope, first as ColorScheme, fourth as MutableState<*>, p1, p2)
        }
      }
}

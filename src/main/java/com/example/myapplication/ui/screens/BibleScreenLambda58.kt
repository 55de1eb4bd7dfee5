/*
 * Holds the arguments of one composable call together with its changed and defaults masks so that
 * Compose can invoke it again. classId 0 restarts the Bible screen and any other value restarts
 * the Bible reader screen; both get the same captured arguments plus the new composer and flags.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider

class BibleScreenLambda58(private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val provider: AiProvider,
    private val settings: UserSettings,
    private val changed: Int,
    private val defaults: Int,
    private val classId: Int) : Function2<Composer, Int, Unit> {
  // Re-runs the captured composable with its original arguments and flags.
  override fun invoke(p1: Composer, p2: Int) {
        when (classId) {
          0 -> restartBibleScreen(onBack, modifier, provider, settings, changed, defaults, p1, p2)
          else -> restartBibleReaderScreen(onBack, modifier, provider, settings, changed, defaults, p1, p2)
        }
      }
}

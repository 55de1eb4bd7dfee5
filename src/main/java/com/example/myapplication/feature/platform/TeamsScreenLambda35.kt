/*
 * Wraps sixteen captured screen values as a three-argument function over a ColumnScope, a Composer
 * and an Int, so it can be passed where a column content block is expected. Calling it forwards
 * every captured value, then the three call arguments, to lambda_bGCeTcMpKF7_fc6kpRNnUk1Z2L4.
 */
package com.example.myapplication.feature.platform

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import com.example.myapplication.data.net.ApiTeam

class TeamsScreenLambda35(private val `flag`: Boolean, private val `team`: ApiTeam, private val `kind`: Kind, private val `flag1`: Boolean, private val `model`: TeamsViewModel, private val `flag2`: Boolean, private val `state`: MutableState<*>, private val `state1`: MutableState<*>, private val `state2`: State<*>, private val `manager`: ClipboardManager, private val `context`: Context, private val `state3`: MutableState<*>, private val `launcher`: ManagedActivityResultLauncher<*, *>, private val `state4`: State<*>, private val `text`: String, private val `state5`: MutableState<*>) :
    Function3<ColumnScope, Composer?, Int, Any?> {
  /**
   * The argument order must match the target's parameter order exactly; state, state1, state3 and
   * state5 share one type, so swapping two of them would still compile.
   */
  public override operator fun invoke(scope: ColumnScope, composer: Composer?, changed: Int): Any? = lambda_bGCeTcMpKF7_fc6kpRNnUk1Z2L4(flag, team, kind, flag1, model, flag2, state, state1, state2, manager, context, state3, launcher, state4, text, state5, scope, composer, changed)
}

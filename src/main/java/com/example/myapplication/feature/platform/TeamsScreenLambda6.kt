/*
 * Binds an activity result launcher into a callback that takes no arguments, choosing between two
 * targets by classId: 0 or any other value.
 */
package com.example.myapplication.feature.platform

import androidx.activity.compose.ManagedActivityResultLauncher

class TeamsScreenLambda6(private val `launcher`: ManagedActivityResultLauncher<*, *>,
    private val `classId`: Int,) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    when(classId) {
      0-> return lambda_3phv_3B29qeoX6BP0XuK82PP7Zk(launcher)
      else-> return lambda_oWtsOx3tM0nTEZOCSMK_woAv6hU(launcher)
    }
  }
}

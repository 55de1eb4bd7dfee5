/*
 * Backs four different content blocks with one class. Each block captures three values and
 * receives a scope, a Composer and a change mask when invoked. classId decides which function runs
 * and how the untyped fields are cast; scope is cast to FlowRowScope for cases 0 and 1 and to
 * ColumnScope otherwise.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TeamsScreenLambda70(
  private val `first`: Any?,
  private val `second`: Any?,
  private val `third`: State<*>,
  private val `classId`: Int,
) : Function3<Any?, Any?, Any?, Any?> {
  public override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = 
      when(classId) {
      // Generic casts are not checked at runtime, so a list or state holding the wrong element
      // type fails later, where it is read.
      0-> lambda_xJpCZ6TrOecxIgW7uV_pxqtdFxI(
p0 = first as ArrayList<List<Kind>>,
      p1 = second as Kind,
      p2 = third as MutableState<Kind?>,
      p3 = scope as FlowRowScope,
      p4 = composer as Composer,
      p5 =
              changed as Int)

// Unlike the other cases, third is passed through uncast as a State of any type.
1-> lambda_1_GrnqLhSpl90GTU_UfvNBGs6ZE(
p0 = first as GemStoreViewModel,
      p1 = second as State<Long?>,
      p2 = third,
      p3 = scope as FlowRowScope,
      p4 = composer as Composer,
      p5 =
              changed as Int)

2-> lambda_vGFUflRiPO2x68MjOEbQE50mvVk(
p0 = first as Function1<android.net.Uri?, Unit>,
      p1 = second as State<*>,
      p2 = third as State<String?>,
      p3 = scope as ColumnScope,
      p4 = composer as Composer,
      p5 =
              changed as Int)

else-> lambda_q48z_s6ka8Cr1OvfB0WI78nXlFM(
p0 = first as Function2<Long, Long, Unit>,
      p1 = third as MutableState<Long?>,
      p2 = second as MutableState<Boolean?>,
      p3 = scope as ColumnScope,
      p4 = composer as Composer,
      p5 =
              changed as Int)

}

  /**
   * Stores state1 as second and state as third, and the final branch swaps them back. Tracing
   * call(f, s, b): it stores first=f, second=b, third=s, and the branch then passes p1=s and p2=b,
   * the constructor's order.
   */
  public constructor(function: Function2<Long, Long, Unit>, state: MutableState<Long?>, state1: MutableState<Boolean?>) :
      this(function, state1, state, 3)
}

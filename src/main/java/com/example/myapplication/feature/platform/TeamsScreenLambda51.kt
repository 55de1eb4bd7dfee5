/*
 * Holds two untyped captured values and routes a two-argument call to one of three functions
 * chosen by classId.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.net.ApiMember

class TeamsScreenLambda51(
  private val `classId`: Int,
  private val `first`: Any?,
  private val `second`: Any?,
) : Function2<Any?, Any?, Any?> {
  /**
   * The casts run on every call, so a classId that does not fit the stored values fails only when
   * invoked. For example, classId 1 with an ApiMember stored in first throws ClassCastException.
   */
  public override operator fun invoke(p1: Any?, p2: Any?): Any? {
    when(classId) {
      0-> return lambda_NOsujj3uD4_Kf82HBTQXMHASeXI(first as ApiMember, second as Kind, p1 as Composer, p2 as Int)
      1-> return lambda_LtUT0dTekLtLUBLDeHPPa50fDVI(first as MutableState<*>, second as MutableState<*>, p1 as Composer, p2 as Int)
      else-> return lambda_jmXoNt_CWiQz5EPhKvwqjxSNQgk(first as TeamsViewModel, second as MutableState<*>, p1 as String, p2 as String)
    }
  }

}

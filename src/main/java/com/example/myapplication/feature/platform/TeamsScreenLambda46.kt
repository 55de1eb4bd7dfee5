/*
 * One class serves as two different composable callbacks, each binding the same three values.
 * classId picks the target when invoked: 0 calls lambda_TX35KJU_rn_1KBv_WiPaLfUaLUs, and any other
 * value calls the function of the same shape from the library package.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.Composer
import com.example.myapplication.feature.library.lambda_7IdgKsrmi7nt8e_JQwGZHZhmmNk

class TeamsScreenLambda46(
  private val `first`: Function0<Unit>,
  private val `second`: Function2<Composer?, Int, Unit>,
  private val `number`: Int,
  private val `classId`: Int,
) : Function2<Composer?, Int, Any?> {
  public override operator fun invoke(composer: Composer?, changed: Int): Any? {
    when(classId) {
      0-> return lambda_TX35KJU_rn_1KBv_WiPaLfUaLUs(first, second, number, composer, changed)
      else-> return lambda_7IdgKsrmi7nt8e_JQwGZHZhmmNk(first, second, number, composer, changed)
    }
  }

}

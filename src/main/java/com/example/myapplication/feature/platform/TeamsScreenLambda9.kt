/*
 * Binds one mutable state into a callback that takes no arguments, with seventeen possible
 * targets. The target is fixed by classId when the object is built, so one class covers many
 * state-changing callbacks.
 */
package com.example.myapplication.feature.platform

import androidx.compose.runtime.MutableState

class TeamsScreenLambda9(private val `classId`: Int, private val `state`: MutableState<*>) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    // classId values 0 through 15 each map to their own function. Any other value, including 16
    // and negative numbers, calls lambda_c8ovql71mOtUx1NVuSYF5BwSozo. Every target receives the
    // same state object.
    when(classId) {
      0-> return lambda_zyB4o9rLDy7EpYiBtqWgZfmRhEI(state)
1-> return lambda_iS4gpsGxzvAcNK0E_HECxhh_pNE(state)
2-> return lambda_765b8B63SJnHk7GyiidJBFbE10s(state)
3-> return lambda_h8YU_1xXzXT7mj7bmi6qY4M7LyQ(state)
4-> return lambda_40ylLvtpWHn0cF88AfyZOvEx25E(state)
5-> return lambda_nZ3ucFVzaOLlRTOBejDtl1Qi_bQ(state)
6-> return lambda_uVExKv3_bQC5lvJS69N8ZXQ_2_I(state)
7-> return lambda_V1NyNU1LDb8cBlD1c3I1KGcwCEY(state)
8-> return lambda_pOv8e3HoBvyGQuSQ4PQwGZyg3Nw(state)
9-> return lambda_YGiKeOCu8YZMK6y3ZQWEFmdHVx8(state)
10-> return lambda_XH_lQwYTmMQhkUnBFn1xGcmJFSE(state)
11-> return lambda_PuENDNhaGKfDHei5ihiTC_ByS_c(state)
12-> return lambda_WoQmM0QyvlSBUnaVUqombcExfa0(state)
13-> return lambda___5B9XUmQu_BuL2CWcMi7FbFh5Q(state)
14-> return lambda_9jm7m_1YtkfpIFsgb2F_D0vNYgc(state)
15-> return lambda_RZ0HflQp3C7F_PI8_bDKmv4hwr0(state)
else-> return lambda_c8ovql71mOtUx1NVuSYF5BwSozo(state)
    }
  }

}

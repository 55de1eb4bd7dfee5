package com.example.myapplication.feature.platform

import com.example.myapplication.data.net.ApiMember
import com.example.myapplication.data.net.ApiTeam

class TeamsScreenLambda50(private val model: TeamsViewModel, private val team: ApiTeam,
    private val member: ApiMember,
    private val `classId`: Int,) : Function0<Any?> {
  public override operator fun invoke(): Any? {
    when(classId) {
      0-> return lambda_2630_kcRgSQHwudjhEUyGJdIM4E(model, team, member)
      else-> return lambda_qMHpt6xEsE9fxeF9g6_Tw7sNvk8(model, team, member)
    }
  }
}

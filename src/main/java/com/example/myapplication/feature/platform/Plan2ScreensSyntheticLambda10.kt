/*
 * Works like the state-bound variant but captures nothing. An instance for a given classId can
 * therefore be shared, and invoke returns whatever the chosen function returns for the cast
 * argument.
 */
package com.example.myapplication.feature.platform

import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.net.ApiMcpTool
import com.example.myapplication.data.net.ApiTeamMessage
import kotlinx.serialization.json.JsonBuilder

// Stateless lambdas sharing one class; classId picks the body to run.
class Plan2ScreensSyntheticLambda10(val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Any classId other than 0 to 5 runs the JsonBuilder branch, so the argument must then be
        // a JsonBuilder or the cast fails.
        return when (classId) {
            0 -> teamMessageKey(value as ApiTeamMessage)
            1 -> updateSettingsOnTeamDelete(value as AppSettings)
            2 -> updateSettingsOnTeamLeave(value as AppSettings)
            3 -> mapComputerText(value as String)
            4 -> mcpToolKey(value as ApiMcpTool)
            5 -> mapPlatformText(value as String)
            else -> configurePlatformJson(value as JsonBuilder)
        }
    }
}

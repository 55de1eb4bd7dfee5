/*
 * Binds a view model and one server into a no-argument callback. classId 0 runs the primary action
 * and any other value runs the secondary action, each receiving both values.
 */
package com.example.myapplication.feature.platform

import com.example.myapplication.data.net.ApiMcpServer

// Actions on a single MCP server; classId picks the body to run.
class Plan2ScreensSyntheticLambda18(
    val viewModel: McpViewModel,
    val server: ApiMcpServer,
    val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> onMcpServerPrimaryAction(viewModel, server)
            else -> onMcpServerSecondaryAction(viewModel, server)
        }
    }
}

/*
 * Reports one connection check's outcome, model, latency in milliseconds and optional failure
 * reason.
 */
package com.example.myapplication.engine

data class ConnectionTestResult(
    val isSuccess: Boolean,
    val status: String,
    val model: String,
    val latencyMs: Long,
    val errorReason: String? = null,
    val message: String
)

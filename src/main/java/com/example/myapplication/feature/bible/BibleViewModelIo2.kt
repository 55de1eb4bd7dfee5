package com.example.myapplication.feature.bible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a blocking call off the main thread. */
internal suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

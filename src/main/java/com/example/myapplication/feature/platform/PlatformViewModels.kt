/*
 * Holds a shared JSON parser and a helper that reads one top-level field as text, returning an
 * empty string on any failure.
 */
package com.example.myapplication.feature.platform

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Built once at file level so every field call reuses this configured parser.
 */
private val lenient = Json { ignoreUnknownKeys = true }

/** Pull a string field out of a JSON payload; empty when the field is missing or the payload can't be parsed. */
internal fun field(json: String, key: String): String =
    runCatching { lenient.parseToJsonElement(json).jsonObject[key]?.jsonPrimitive?.contentOrNull }
        .getOrNull().orEmpty()

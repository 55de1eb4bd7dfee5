/*
 * Serializable payload naming a knowledge document, with optional text or PDF content.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

/**
 * Both text and pdf default to null, so either may be left out.
 */
@Serializable data class ApiKnowledgeAdd(val name: String, val text: String? = null, val pdf: String? = null)

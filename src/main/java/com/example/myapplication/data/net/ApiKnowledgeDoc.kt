package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

// ── 知识库 ──
@Serializable data class ApiKnowledgeDoc(val id: String, val name: String, val at: Long = 0, val chars: Int = 0, val passages: Int = 0)

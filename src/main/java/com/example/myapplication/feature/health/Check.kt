package com.example.myapplication.feature.health

// ---------------------------------------------------------------------------
// Health check
// ---------------------------------------------------------------------------

data class Check(val label: String, val ok: Boolean, val note: String)

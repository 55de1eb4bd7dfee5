package com.example.myapplication.feature.live

/** A transcript line for on-screen captions. [fromUser] distinguishes sides. */
data class Caption(val fromUser: Boolean, val text: String)

package com.example.myapplication.nav

// Push animation duration, in milliseconds.
private const val PUSH_MS = 320

/*
 * Carries a user-facing message explaining why content could not be read.
 */
package com.example.myapplication.document

class ContentReadException(message: String) : Exception(message)

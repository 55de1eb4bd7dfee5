/*
 * An exception that carries only a message and adds no fields.
 */
package com.example.myapplication.engine

class ProviderAuthException(message: String) : Exception(message)

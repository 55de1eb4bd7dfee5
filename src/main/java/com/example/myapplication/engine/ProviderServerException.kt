/*
 * Exception type that carries only a message and adds no behaviour.
 */
package com.example.myapplication.engine

class ProviderServerException(message: String) : Exception(message)

/*
 * Exception carrying only a message string, with no cause attached.
 */
package com.example.myapplication.data.net

class ApiException(message: String) : Exception(message)

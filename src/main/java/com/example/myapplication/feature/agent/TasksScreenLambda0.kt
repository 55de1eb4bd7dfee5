/*
 * Sends one untyped argument to one of several callbacks chosen by classId, casting it first to
 * the type that callback expects. Case 0 handles a permission result, case 1 updates settings, and
 * the rest compute item keys.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.net.ApiKnowledgeDoc
import com.example.myapplication.data.net.ApiPlugin
import com.example.myapplication.data.net.ApiTask

private class TasksScreenLambda0(private val classId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
  override operator fun invoke(param0: Any?): Any? = when (classId) {
    0 -> {
      val thisObj = param0 as Boolean
      onPermissionResult(thisObj)
    }
    1 -> {
      val thisObj = param0 as AppSettings
      KnowledgeViewModelAdd1.updateSettings(thisObj)
    }
    2 -> {
      val thisObj = param0 as Idea
      ideaKey(thisObj)
    }
    3 -> {
      val thisObj = param0 as ApiKnowledgeDoc
      knowledgeDocKey(thisObj)
    }
    4 -> {
      val thisObj = param0 as ApiPlugin
      pluginKey(thisObj)
    }
    5 -> {
      val thisObj = param0 as String
      stringKey(thisObj)
    }
    6 -> {
      val thisObj = param0 as ApiTask
      taskKey(thisObj)
    }
    else -> {
      // Any classId outside 0 to 6 lands here, so the argument must be an Int or the cast throws
      // ClassCastException.
      val thisObj = param0 as Int
      indexKey(thisObj)
    }
  }
}

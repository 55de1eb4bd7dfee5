/*
 * Implemented by the activity component to fill a MainActivity's injected fields.
 */
package com.example.myapplication;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

/*
 * Implemented by the singleton component to fill a ZolaiApplication's injected fields.
 */
package com.example.myapplication;

public interface ZolaiApplication_GeneratedInjector {
  void injectZolaiApplication(ZolaiApplication zolaiApplication);
}

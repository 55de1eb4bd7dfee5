/*
 * Supplies the KeyModule flag as a Provider of Boolean. Both get and the static provide delegate
 * to KnowledgeViewModel_HiltModules.KeyModule.provide, so the value is always true.
 */
package com.example.myapplication.feature.agent;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class KnowledgeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the single shared instance from InstanceHolder, which is built when that class is
  // first loaded; one instance suffices because the factory keeps no state.
  public static KnowledgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowledgeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final KnowledgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() { }
  }
}

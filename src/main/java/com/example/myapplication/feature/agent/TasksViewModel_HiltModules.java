/*
 * Groups the injection pieces for TasksViewModel. KeyModule's provide always returns true, and
 * BindsModule's abstract binds method exposes a TasksViewModel as a ViewModel. Neither holder
 * class can be instantiated.
 */
package com.example.myapplication.feature.agent;

import androidx.lifecycle.ViewModel;

/**
 * Hilt modules for {@link TasksViewModel}.
 */
public final class TasksViewModel_HiltModules {
  private TasksViewModel_HiltModules() { }

  /**
   * Provides the map key entry for the view model.
   */
  public static final class KeyModule {
    private KeyModule() { }

    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds the view model as a {@link ViewModel}.
   */
  public static abstract class BindsModule {
    private BindsModule() { }

    public abstract ViewModel binds(TasksViewModel viewModel);
  }
}

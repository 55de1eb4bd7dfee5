/*
 * Groups two holders for SettingsViewModel: an abstract binds method typing it as a ViewModel, and
 * a provide method that always returns true; private constructors stop either from being
 * instantiated.
 */
package com.example.myapplication.feature.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
    private SettingsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(SettingsViewModel viewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }
}

/*
 * Groups two holders for ProjectsViewModel: an abstract binds method typing it as a ViewModel, and
 * a provide method that always returns true; private constructors stop either from being
 * instantiated.
 */
package com.example.myapplication.feature.projects;

import androidx.lifecycle.ViewModel;

public final class ProjectsViewModel_HiltModules {
    private ProjectsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(ProjectsViewModel viewModel);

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

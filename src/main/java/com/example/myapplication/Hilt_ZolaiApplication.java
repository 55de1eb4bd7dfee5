/*
 * Application base that owns the app's singleton dependency component and injects the application
 * before its own startup runs. The component manager holds a supplier that builds the singleton
 * component from an application context module wrapping this instance. generatedComponent returns
 * that component, and hiltInternalInject casts it to the injector to fill ZolaiApplication's
 * fields.
 */
package com.example.myapplication;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ZolaiApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override // dagger.hilt.android.internal.managers.ComponentSupplier
        public Object get() {
            return DaggerZolaiApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_ZolaiApplication.this)).build();
        }
    });
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return applicationComponentManager();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager applicationComponentManager() {
        return this.componentManager;
    }

    public void hiltInternalInject() {
        // The flag limits injection to at most once, even if this is called again.
        if (!this.injected) {
            this.injected = true;
            ((ZolaiApplication_GeneratedInjector) generatedComponent()).injectZolaiApplication((ZolaiApplication) this);
        }
    }

    @Override // android.app.Application
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when it runs.
        hiltInternalInject();
        super.onCreate();
    }
}

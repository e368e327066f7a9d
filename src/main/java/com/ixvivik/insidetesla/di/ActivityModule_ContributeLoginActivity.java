/*
 * Dagger module that declares an injector subcomponent for LoginActivity. The Binds method puts
 * that subcomponent's factory into the multibound map of AndroidInjector factories under the
 * LoginActivity.class key, where dagger.android looks it up to inject the activity.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.activity.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLoginActivity {
    /**
     * A private constructor on an abstract module means it cannot be instantiated; Dagger reads
     * only its annotations.
     */
    private ActivityModule_ContributeLoginActivity() {
    }

    /**
     * <code>LoginActivity</code> subcomponent
     */
    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory factory);
}

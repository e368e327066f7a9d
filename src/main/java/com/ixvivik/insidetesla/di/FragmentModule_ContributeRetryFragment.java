/*
 * Binds a Dagger injector factory for RetryFragment into the map keyed by fragment class, so
 * injection of a RetryFragment goes through its own subcomponent.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.RetryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeRetryFragment.RetryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeRetryFragment {
    private FragmentModule_ContributeRetryFragment() {}

    @Binds
    @IntoMap
    @ClassKey(RetryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RetryFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface RetryFragmentSubcomponent extends AndroidInjector<RetryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RetryFragment> {}
    }
}

/*
 * Adds PerformanceFragment to the class-keyed map of injector factories. When a
 * PerformanceFragment asks to be injected, the factory found under its class creates a
 * subcomponent that fills its members.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.PerformanceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributePerformanceFragment.PerformanceFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePerformanceFragment {
    private FragmentModule_ContributePerformanceFragment() {}

    @Binds
    @IntoMap
    @ClassKey(PerformanceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PerformanceFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PerformanceFragmentSubcomponent extends AndroidInjector<PerformanceFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PerformanceFragment> {}
    }
}

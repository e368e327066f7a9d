/*
 * Wires PerformanceFormFragment into Dagger's Android injection by contributing its subcomponent
 * factory to the map keyed by fragment class, from which a dispatching injector creates the
 * injector for each instance.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.PerformanceFormFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributePerformanceFormFragment.PerformanceFormFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePerformanceFormFragment {
    private FragmentModule_ContributePerformanceFormFragment() {}

    @Binds
    @IntoMap
    @ClassKey(PerformanceFormFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PerformanceFormFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PerformanceFormFragmentSubcomponent extends AndroidInjector<PerformanceFormFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PerformanceFormFragment> {}
    }
}

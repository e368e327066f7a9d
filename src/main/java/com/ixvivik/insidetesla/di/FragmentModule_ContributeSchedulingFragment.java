/*
 * Contributes SchedulingFragment's subcomponent factory to the class-keyed multibinding map,
 * letting a dispatching injector create the injector for each SchedulingFragment it receives.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SchedulingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSchedulingFragment.SchedulingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSchedulingFragment {
    private FragmentModule_ContributeSchedulingFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SchedulingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SchedulingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SchedulingFragmentSubcomponent extends AndroidInjector<SchedulingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SchedulingFragment> {}
    }
}

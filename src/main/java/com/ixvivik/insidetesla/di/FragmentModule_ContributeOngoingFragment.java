/*
 * Declares the Dagger subcomponent that injects OngoingFragment and binds its factory into the
 * class-keyed multibinding map, so a dispatching injector can find the right factory from the
 * fragment's runtime class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.OngoingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOngoingFragment.OngoingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOngoingFragment {
    /**
     * Private so the module is never instantiated; Dagger only reads its annotations.
     */
    private FragmentModule_ContributeOngoingFragment() {}

    @Binds
    @IntoMap
    @ClassKey(OngoingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OngoingFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OngoingFragmentSubcomponent extends AndroidInjector<OngoingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OngoingFragment> {}
    }
}

/*
 * Registers SafetyContactsFragment for Dagger Android injection by mapping its class to the
 * factory of a dedicated subcomponent, which a dispatching injector uses to inject each fragment
 * instance.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SafetyContactsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSafetyContactsFragment.SafetyContactsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSafetyContactsFragment {
    private FragmentModule_ContributeSafetyContactsFragment() {}

    /**
     * Only one map entry may use a given class key; a second module contributing
     * SafetyContactsFragment.class fails Dagger's graph validation.
     */
    @Binds
    @IntoMap
    @ClassKey(SafetyContactsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SafetyContactsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SafetyContactsFragmentSubcomponent extends AndroidInjector<SafetyContactsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SafetyContactsFragment> {}
    }
}

/*
 * Provides the Dagger subcomponent for ResourcesFragment and places its factory in the class-keyed
 * map, where dispatch by the fragment's runtime class retrieves it.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ResourcesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeResourcesFragment.ResourcesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeResourcesFragment {
    private FragmentModule_ContributeResourcesFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ResourcesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResourcesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResourcesFragmentSubcomponent extends AndroidInjector<ResourcesFragment> {
        /**
         * The factory's create method takes the fragment instance and returns an injector bound to
         * that one instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResourcesFragment> {}
    }
}

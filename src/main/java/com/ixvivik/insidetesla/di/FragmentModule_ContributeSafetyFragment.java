/*
 * Supplies SafetyFragment's injector: a subcomponent whose factory is bound into the map keyed by
 * fragment class, so class-based dispatch can inject this fragment.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SafetyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSafetyFragment.SafetyFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSafetyFragment {
    /**
     * The private constructor keeps the abstract module from being instantiated; Dagger reads only
     * its annotations.
     */
    private FragmentModule_ContributeSafetyFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SafetyFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SafetyFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SafetyFragmentSubcomponent extends AndroidInjector<SafetyFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SafetyFragment> {}
    }
}

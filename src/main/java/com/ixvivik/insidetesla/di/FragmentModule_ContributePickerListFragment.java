/*
 * Makes PickerListFragment injectable by Dagger. It contributes its subcomponent factory to the
 * multibinding map under PickerListFragment.class for class-based dispatch.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.PickerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributePickerListFragment.PickerListFragmentSubcomponent.class)
public abstract class FragmentModule_ContributePickerListFragment {
    private FragmentModule_ContributePickerListFragment() {}

    @Binds
    @IntoMap
    @ClassKey(PickerListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PickerListFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PickerListFragmentSubcomponent extends AndroidInjector<PickerListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PickerListFragment> {}
    }
}

/*
 * Registers ParkingTierFragment for dagger.android injection: a subcomponent for the fragment, and
 * its factory in a map keyed by the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ParkingTierFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeParkingTierFragment {
  private FragmentModule_ContributeParkingTierFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ParkingTierFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParkingTierFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ParkingTierFragmentSubcomponent extends AndroidInjector<ParkingTierFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParkingTierFragment> {}
  }
}

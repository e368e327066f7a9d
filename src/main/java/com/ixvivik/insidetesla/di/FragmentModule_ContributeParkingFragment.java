/*
 * Makes ParkingFragment injectable by dagger.android, with one subcomponent for that fragment and
 * its factory stored under ParkingFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ParkingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeParkingFragment {
  private FragmentModule_ContributeParkingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ParkingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParkingFragmentSubcomponent.Factory builder);

  /**
   * Named in the module's subcomponents attribute, so the parent component creates this
   * subcomponent only through its Factory, one per injected fragment.
   */
  @Subcomponent
  public interface ParkingFragmentSubcomponent extends AndroidInjector<ParkingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ParkingFragment> {}
  }
}

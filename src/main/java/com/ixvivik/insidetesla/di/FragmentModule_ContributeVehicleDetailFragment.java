/*
 * Registers VehicleDetailFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.VehicleDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeVehicleDetailFragment {
  private FragmentModule_ContributeVehicleDetailFragment() {}

  /**
   * The class key must equal the fragment's runtime class, since the map is looked up by that
   * class. Binding the same key twice is a compile-time duplicate error.
   */
  @Binds
  @IntoMap
  @ClassKey(VehicleDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VehicleDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VehicleDetailFragmentSubcomponent
      extends AndroidInjector<VehicleDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VehicleDetailFragment> {}
  }
}

/*
 * Registers VehicleRegistrationFragment with Dagger's Android injector map by declaring a
 * subcomponent for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeVehicleRegistrationFragment
          .VehicleRegistrationFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeVehicleRegistrationFragment {
  private FragmentModule_ContributeVehicleRegistrationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(VehicleRegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VehicleRegistrationFragmentSubcomponent.Factory builder);

  /**
   * Because this subcomponent is listed in the module's subcomponents attribute, the enclosing
   * component can build it. That listing is what makes its Factory available to the binding above.
   */
  @Subcomponent
  public interface VehicleRegistrationFragmentSubcomponent
      extends AndroidInjector<VehicleRegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VehicleRegistrationFragment> {}
  }
}

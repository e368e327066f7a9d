/*
 * Dagger module that declares an injector subcomponent for CareerFragment and puts the
 * subcomponent's factory into the AndroidInjector factory map under CareerFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CareerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCareerFragment {
  private FragmentModule_ContributeCareerFragment() {}

  /**
   * A second binding for the same ClassKey in this map would be a duplicate-key error when the
   * component is built.
   */
  @Binds
  @IntoMap
  @ClassKey(CareerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CareerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CareerFragmentSubcomponent extends AndroidInjector<CareerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CareerFragment> {}
  }
}

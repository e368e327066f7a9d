/*
 * Dagger module that gives BlankAppFragment an injector subcomponent and contributes that
 * subcomponent's factory to the AndroidInjector factory map, keyed by BlankAppFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BlankAppFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBlankAppFragment {
  private FragmentModule_ContributeBlankAppFragment() {}

  /**
   * Binds only aliases the subcomponent factory as the map value, so no provision code is written
   * for it.
   */
  @Binds
  @IntoMap
  @ClassKey(BlankAppFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlankAppFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BlankAppFragmentSubcomponent extends AndroidInjector<BlankAppFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BlankAppFragment> {}
  }
}

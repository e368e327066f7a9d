/*
 * Binds the Factory of a HomeFragment subcomponent into the class-keyed map of injector factories,
 * so Android injection can find it by the fragment's class and inject the fragment's fields.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeHomeFragment {
  /**
   * Private constructor: the class is a holder for bindings only.
   */
  private FragmentModule_ContributeHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}

/*
 * Lets dagger.android inject LocationSearchFragment by pairing a subcomponent for that fragment
 * with a map entry keyed by the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LocationSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLocationSearchFragment {
  private FragmentModule_ContributeLocationSearchFragment() {}

  /**
   * Puts the subcomponent's factory into the class-keyed map of AndroidInjector factories, where
   * an injector handed a LocationSearchFragment looks it up to build the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(LocationSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocationSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LocationSearchFragmentSubcomponent extends AndroidInjector<LocationSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationSearchFragment> {}
  }
}

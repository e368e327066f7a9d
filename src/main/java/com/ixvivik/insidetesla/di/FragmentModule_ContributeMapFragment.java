/*
 * Makes MapFragment injectable through dagger.android by registering a per-fragment subcomponent
 * and storing its factory in a map keyed by fragment class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.MapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMapFragment {
  /**
   * Abstract with a private constructor, so no instance can exist; Dagger reads only the
   * annotations.
   */
  private FragmentModule_ContributeMapFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MapFragmentSubcomponent extends AndroidInjector<MapFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapFragment> {}
  }
}

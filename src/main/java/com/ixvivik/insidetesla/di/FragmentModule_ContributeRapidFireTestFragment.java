/*
 * Registers RapidFireTestFragment for dagger.android injection, pairing a subcomponent that
 * injects it with a class-keyed entry holding that subcomponent's factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.RapidFireTestFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeRapidFireTestFragment {
  private FragmentModule_ContributeRapidFireTestFragment() {}

  /**
   * Only the exact key RapidFireTestFragment.class is added; a duplicate of that key in any other
   * module feeding the same map makes Dagger reject the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(RapidFireTestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RapidFireTestFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface RapidFireTestFragmentSubcomponent extends AndroidInjector<RapidFireTestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RapidFireTestFragment> {}
  }
}

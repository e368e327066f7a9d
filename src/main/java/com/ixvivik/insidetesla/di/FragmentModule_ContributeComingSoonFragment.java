/*
 * Dagger module that gives ComingSoonFragment its own injector subcomponent and contributes the
 * subcomponent's factory to the class-keyed AndroidInjector factory map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ComingSoonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeComingSoonFragment {
  private FragmentModule_ContributeComingSoonFragment() {}

  /**
   * The wildcard return type lets entries for different fragment classes share one map value type.
   */
  @Binds
  @IntoMap
  @ClassKey(ComingSoonFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ComingSoonFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ComingSoonFragmentSubcomponent extends AndroidInjector<ComingSoonFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ComingSoonFragment> {}
  }
}

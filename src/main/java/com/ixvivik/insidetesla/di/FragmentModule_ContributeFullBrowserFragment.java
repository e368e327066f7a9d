/*
 * Provides injection for FullBrowserFragment. A subcomponent for the fragment is declared here,
 * and its Factory is bound into the class-keyed injector-factory map, so looking up
 * FullBrowserFragment.class yields the factory that builds its injector.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FullBrowserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFullBrowserFragment {
  /**
   * No instances: the module is only read for its bindings.
   */
  private FragmentModule_ContributeFullBrowserFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FullBrowserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FullBrowserFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FullBrowserFragmentSubcomponent extends AndroidInjector<FullBrowserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullBrowserFragment> {}
  }
}

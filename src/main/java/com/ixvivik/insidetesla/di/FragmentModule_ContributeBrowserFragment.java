/*
 * Dagger module for BrowserFragment injection. It declares a subcomponent for that fragment and
 * binds the subcomponent's factory into the class-keyed map of AndroidInjector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BrowserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBrowserFragment {
  private FragmentModule_ContributeBrowserFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BrowserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BrowserFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent's single job is to inject members into one BrowserFragment through the inject
   * method it inherits.
   */
  @Subcomponent
  public interface BrowserFragmentSubcomponent extends AndroidInjector<BrowserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrowserFragment> {}
  }
}

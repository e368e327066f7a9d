/*
 * Registers HelpFragment for Android injection. The nested subcomponent Factory goes into the
 * injector-factory map keyed by HelpFragment.class, and the injector it creates supplies the
 * fragment's dependencies.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.HelpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeHelpFragment {
  private FragmentModule_ContributeHelpFragment() {}

  /**
   * Adds one entry to the map; other fragments add their own through their own modules.
   */
  @Binds
  @IntoMap
  @ClassKey(HelpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HelpFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HelpFragmentSubcomponent extends AndroidInjector<HelpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HelpFragment> {}
  }
}

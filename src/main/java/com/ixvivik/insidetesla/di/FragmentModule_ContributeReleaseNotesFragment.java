/*
 * Registers ReleaseNotesFragment for dagger.android injection through a subcomponent and a map
 * entry that keys its factory by the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeReleaseNotesFragment {
  private FragmentModule_ContributeReleaseNotesFragment() {}

  /**
   * The value type is AndroidInjector.Factory<?>, so entries for different fragment classes can
   * share one map; the key decides which factory applies.
   */
  @Binds
  @IntoMap
  @ClassKey(ReleaseNotesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReleaseNotesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ReleaseNotesFragmentSubcomponent extends AndroidInjector<ReleaseNotesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReleaseNotesFragment> {}
  }
}

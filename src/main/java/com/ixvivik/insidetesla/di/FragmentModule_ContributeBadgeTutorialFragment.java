/*
 * Dagger module for BadgeTutorialFragment injection. It declares a subcomponent that injects that
 * fragment and binds the subcomponent's factory into the class-keyed AndroidInjector factory map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBadgeTutorialFragment {
  private FragmentModule_ContributeBadgeTutorialFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BadgeTutorialFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BadgeTutorialFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits inject(BadgeTutorialFragment) from AndroidInjector, and that method
   * fills the fragment's injected members.
   */
  @Subcomponent
  public interface BadgeTutorialFragmentSubcomponent extends AndroidInjector<BadgeTutorialFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BadgeTutorialFragment> {}
  }
}

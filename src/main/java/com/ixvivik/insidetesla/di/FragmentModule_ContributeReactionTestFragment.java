/*
 * Makes ReactionTestFragment injectable by dagger.android: one subcomponent per injection, reached
 * through a factory stored under ReactionTestFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ReactionTestFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeReactionTestFragment {
  private FragmentModule_ContributeReactionTestFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ReactionTestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReactionTestFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent draws every dependency for ReactionTestFragment
   * from the parent component's bindings.
   */
  @Subcomponent
  public interface ReactionTestFragmentSubcomponent extends AndroidInjector<ReactionTestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReactionTestFragment> {}
  }
}

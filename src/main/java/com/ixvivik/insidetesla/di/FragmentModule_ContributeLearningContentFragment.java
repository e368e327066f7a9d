/*
 * Makes LearningContentFragment injectable. The nested subcomponent's Factory is bound under the
 * fragment's class in the map of AndroidInjector factories, and the injector it creates supplies
 * the fragment's dependencies.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningContentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningContentFragment {
  private FragmentModule_ContributeLearningContentFragment() {}

  /**
   * Duplicate class keys in one component are rejected by Dagger, so the fragment needs exactly
   * one such entry.
   */
  @Binds
  @IntoMap
  @ClassKey(LearningContentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningContentFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LearningContentFragmentSubcomponent extends AndroidInjector<LearningContentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningContentFragment> {}
  }
}

/*
 * Adds LearningHistoryFragment to Dagger's Android injection. The module declares a subcomponent
 * for it and binds its Factory into the injector-factory map keyed by the fragment's class, so a
 * class-based lookup yields the factory for its injector.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningHistoryFragment {
  private FragmentModule_ContributeLearningHistoryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LearningHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningHistoryFragmentSubcomponent.Factory builder);

  /**
   * The injector from this subcomponent takes LearningHistoryFragment instances only.
   */
  @Subcomponent
  public interface LearningHistoryFragmentSubcomponent extends AndroidInjector<LearningHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningHistoryFragment> {}
  }
}

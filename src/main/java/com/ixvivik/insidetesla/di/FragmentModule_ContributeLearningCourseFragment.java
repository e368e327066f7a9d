/*
 * Declares the subcomponent that injects LearningCourseFragment and places its Factory in the
 * injector-factory map keyed by LearningCourseFragment.class, so Android injection can find it by
 * that class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningCourseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningCourseFragment {
  private FragmentModule_ContributeLearningCourseFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LearningCourseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningCourseFragmentSubcomponent.Factory builder);

  /**
   * Built fresh by its Factory for the fragment it injects.
   */
  @Subcomponent
  public interface LearningCourseFragmentSubcomponent extends AndroidInjector<LearningCourseFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningCourseFragment> {}
  }
}

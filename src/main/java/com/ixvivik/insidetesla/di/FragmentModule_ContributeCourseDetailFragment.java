/*
 * Dagger module that declares an injector subcomponent for CourseDetailFragment and contributes
 * the subcomponent's factory to the AndroidInjector factory map, keyed by
 * CourseDetailFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CourseDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCourseDetailFragment {
  private FragmentModule_ContributeCourseDetailFragment() {}

  /**
   * The injector lookup finds this factory by the fragment's runtime class, then creates the
   * subcomponent and injects into the fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(CourseDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CourseDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CourseDetailFragmentSubcomponent extends AndroidInjector<CourseDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CourseDetailFragment> {}
  }
}

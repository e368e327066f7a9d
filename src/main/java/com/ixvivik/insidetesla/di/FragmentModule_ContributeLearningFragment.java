/*
 * Connects LearningFragment to Android injection. The nested subcomponent Factory goes into the
 * injector-factory map under LearningFragment.class and builds the injector used for that
 * fragment.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningFragment {
  private FragmentModule_ContributeLearningFragment() {}

  /**
   * The parameter type names the subcomponent Factory that becomes the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(LearningFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LearningFragmentSubcomponent extends AndroidInjector<LearningFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningFragment> {}
  }
}

/*
 * Wires LearningBrowseTopicFragment into Dagger's Android injection. Its subcomponent Factory is
 * bound into the class-keyed injector-factory map, and a lookup by
 * LearningBrowseTopicFragment.class finds it and builds the injector that fills the fragment's
 * fields.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningBrowseTopicFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningBrowseTopicFragment {
  private FragmentModule_ContributeLearningBrowseTopicFragment() {}

  /**
   * The key is the exact class, so only instances of this class resolve here.
   */
  @Binds
  @IntoMap
  @ClassKey(LearningBrowseTopicFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningBrowseTopicFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LearningBrowseTopicFragmentSubcomponent extends AndroidInjector<LearningBrowseTopicFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningBrowseTopicFragment> {}
  }
}

/*
 * Makes FeedbackFragment injectable. The nested subcomponent's Factory builds its AndroidInjector,
 * and @Binds with @IntoMap stores that Factory under FeedbackFragment.class, where a class-keyed
 * lookup finds it.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FeedbackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFeedbackFragment {
  private FragmentModule_ContributeFeedbackFragment() {}

  /**
   * The parameter's type selects the Factory; the method body is never written or called directly.
   */
  @Binds
  @IntoMap
  @ClassKey(FeedbackFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeedbackFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FeedbackFragmentSubcomponent extends AndroidInjector<FeedbackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackFragment> {}
  }
}

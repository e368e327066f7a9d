/*
 * Lets dagger.android inject TestFeedFragment by installing a subcomponent for it and keying that
 * subcomponent's factory by TestFeedFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TestFeedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTestFeedFragment {
  /**
   * Abstract with a private constructor, so nothing can instantiate or extend the class; Dagger
   * uses only its annotations.
   */
  private FragmentModule_ContributeTestFeedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TestFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TestFeedFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TestFeedFragmentSubcomponent extends AndroidInjector<TestFeedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestFeedFragment> {}
  }
}

/*
 * Registers LearningDashboardFragment for injection. A subcomponent is declared for the fragment,
 * and its Factory is bound into the class-keyed map of injector factories, where a lookup by the
 * fragment's class picks it up to inject the fragment's fields.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.LearningDashboardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearningDashboardFragment {
  /**
   * Holder for bindings only; the constructor blocks instances.
   */
  private FragmentModule_ContributeLearningDashboardFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LearningDashboardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningDashboardFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LearningDashboardFragmentSubcomponent extends AndroidInjector<LearningDashboardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningDashboardFragment> {}
  }
}

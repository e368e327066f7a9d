/*
 * Dagger module that gives BadgeReaderListFragment its own injector subcomponent and contributes
 * the subcomponent's factory to the map of AndroidInjector factories, keyed by
 * BadgeReaderListFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBadgeReaderListFragment {
  private FragmentModule_ContributeBadgeReaderListFragment() {}

  /**
   * Because of IntoMap, this entry joins the same map that the other contribute modules add to,
   * and each module adds a different key.
   */
  @Binds
  @IntoMap
  @ClassKey(BadgeReaderListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BadgeReaderListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BadgeReaderListFragmentSubcomponent extends AndroidInjector<BadgeReaderListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BadgeReaderListFragment> {}
  }
}

/*
 * Registers MobileBadgeFragment for dagger.android injection through a dedicated subcomponent
 * whose factory is stored under the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.MobileBadgeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMobileBadgeFragment {
  private FragmentModule_ContributeMobileBadgeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MobileBadgeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MobileBadgeFragmentSubcomponent.Factory builder);

  /**
   * Factory.create receives the fragment itself, so that instance is bound inside the subcomponent
   * while its members are injected; the subcomponent adds no modules of its own.
   */
  @Subcomponent
  public interface MobileBadgeFragmentSubcomponent extends AndroidInjector<MobileBadgeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MobileBadgeFragment> {}
  }
}

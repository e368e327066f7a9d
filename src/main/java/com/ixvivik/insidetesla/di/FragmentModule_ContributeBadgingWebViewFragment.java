/*
 * Dagger module that declares an injector subcomponent for BadgePhotoBrowserFragment and places
 * that subcomponent's factory in the AndroidInjector factory map under the
 * BadgePhotoBrowserFragment.class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBadgingWebViewFragment {
  private FragmentModule_ContributeBadgingWebViewFragment() {}

  /**
   * The map key comes from ClassKey, not from the module's name, so this entry serves
   * BadgePhotoBrowserFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(BadgePhotoBrowserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BadgePhotoBrowserFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BadgePhotoBrowserFragmentSubcomponent extends AndroidInjector<BadgePhotoBrowserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BadgePhotoBrowserFragment> {}
  }
}

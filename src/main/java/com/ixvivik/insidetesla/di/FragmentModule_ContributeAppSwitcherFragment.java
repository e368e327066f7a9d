/*
 * Dagger module that declares an injector subcomponent for AppSwitcherFragment and contributes
 * that subcomponent's factory to the AndroidInjector factory map under the
 * AppSwitcherFragment.class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.AppSwitcherFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAppSwitcherFragment {
  private FragmentModule_ContributeAppSwitcherFragment() {}

  /**
   * Binds generates no factory code; it only aliases the subcomponent factory as the map value for
   * this class.
   */
  @Binds
  @IntoMap
  @ClassKey(AppSwitcherFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppSwitcherFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AppSwitcherFragmentSubcomponent extends AndroidInjector<AppSwitcherFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppSwitcherFragment> {}
  }
}

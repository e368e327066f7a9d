/*
 * Lets dagger.android inject SettingsFragment: a subcomponent for the fragment, and a map entry
 * that keys its factory by SettingsFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSettingsFragment {
  private FragmentModule_ContributeSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent declares no modules, so every dependency SettingsFragment asks for must
   * already be bound in the parent component.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}

/*
 * Lets dagger.android inject ProfileFragment by installing a subcomponent for it and exposing the
 * subcomponent's factory under ProfileFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeProfileFragment {
  /**
   * Abstract and privately constructed, so the class cannot be instantiated or subclassed; it
   * exists only for its annotations.
   */
  private FragmentModule_ContributeProfileFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
  }
}

/*
 * Wires ProfileActivity into Dagger Android by declaring a subcomponent that injects its members
 * and publishing that subcomponent's factory in the class-keyed injector map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.activity.ProfileActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityModule_ContributeProfileActivity {

  /**
   * The ProfileActivity.class key is how the dispatching injector finds this factory at injection
   * time, and keys must be unique across modules.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(ProfileActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
  }

  private ActivityModule_ContributeProfileActivity() {}
}

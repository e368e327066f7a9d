/*
 * Lets Dagger Android inject MainActivity. The nested subcomponent supplies members injection for
 * it, and its factory is bound into the class-keyed injector map that a DispatchingAndroidInjector
 * consults.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.activity.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_ContributeMainActivity {

  /**
   * The map key is MainActivity.class, and a second binding under that key would fail the Dagger
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }

  private ActivityModule_ContributeMainActivity() {}
}

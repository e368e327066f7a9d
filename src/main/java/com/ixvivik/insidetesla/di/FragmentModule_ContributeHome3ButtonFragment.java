/*
 * Lets Dagger Android inject Home3ButtonFragment. A nested subcomponent performs the injection,
 * and its factory is published in the injector map keyed by the fragment class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.Home3ButtonFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHome3ButtonFragment.Home3ButtonFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeHome3ButtonFragment {

  /**
   * Without this entry, injecting a Home3ButtonFragment through the dispatching injector throws
   * for lack of a factory.
   */
  @Binds
  @IntoMap
  @ClassKey(Home3ButtonFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(Home3ButtonFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface Home3ButtonFragmentSubcomponent extends AndroidInjector<Home3ButtonFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<Home3ButtonFragment> {}
  }

  private FragmentModule_ContributeHome3ButtonFragment() {}
}

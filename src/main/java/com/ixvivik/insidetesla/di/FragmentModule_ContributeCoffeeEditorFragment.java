/*
 * Dagger module that registers CoffeeEditorFragment for dagger.android injection. It declares a
 * subcomponent for that fragment and adds the subcomponent's factory to the map of AndroidInjector
 * factories, keyed by the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeCoffeeEditorFragment {
  private FragmentModule_ContributeCoffeeEditorFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CoffeeEditorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CoffeeEditorFragmentSubcomponent.Factory builder);

  /**
   * Subcomponent.Factory gives the factory a create method, and calling it builds a new
   * subcomponent for each fragment instance.
   */
  @Subcomponent
  public interface CoffeeEditorFragmentSubcomponent extends AndroidInjector<CoffeeEditorFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CoffeeEditorFragment> {}
  }
}

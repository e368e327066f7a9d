/*
 * Dagger module that registers BaseLogFragment for dagger.android injection. It declares a
 * subcomponent for that fragment and binds the subcomponent's factory into the class-keyed map of
 * AndroidInjector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.BaseLogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBaseLogFragment {
  private FragmentModule_ContributeBaseLogFragment() {}

  /**
   * The entry is keyed to the exact class BaseLogFragment, so it serves fragments whose runtime
   * class is that one.
   */
  @Binds
  @IntoMap
  @ClassKey(BaseLogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BaseLogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BaseLogFragmentSubcomponent extends AndroidInjector<BaseLogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseLogFragment> {}
  }
}

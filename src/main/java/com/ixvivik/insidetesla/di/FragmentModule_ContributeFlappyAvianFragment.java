/*
 * Declares the injection subcomponent for FlappyAvianFragment and contributes its Factory to the
 * map of AndroidInjector factories, keyed by the fragment's class, so the fragment's fields can be
 * filled by Dagger.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FlappyAvianFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFlappyAvianFragment {
  private FragmentModule_ContributeFlappyAvianFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FlappyAvianFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FlappyAvianFragmentSubcomponent.Factory builder);

  /**
   * Scoped to one fragment type: the injector it produces accepts only FlappyAvianFragment.
   */
  @Subcomponent
  public interface FlappyAvianFragmentSubcomponent extends AndroidInjector<FlappyAvianFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlappyAvianFragment> {}
  }
}

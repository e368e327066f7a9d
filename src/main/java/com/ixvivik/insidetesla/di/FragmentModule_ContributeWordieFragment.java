/*
 * Registers WordieFragment with Dagger's Android injector map by declaring a subcomponent for it
 * and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.WordieFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeWordieFragment {
  private FragmentModule_ContributeWordieFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WordieFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordieFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordieFragmentSubcomponent extends AndroidInjector<WordieFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordieFragment> {}
  }
}

/*
 * Registers TimeOffDetailFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffDetailFragment {
  /**
   * The constructor is private and the class abstract because the module holds only abstract
   * binding declarations and is never instantiated.
   */
  private FragmentModule_ContributeTimeOffDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimeOffDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeOffDetailFragmentSubcomponent
      extends AndroidInjector<TimeOffDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffDetailFragment> {}
  }
}

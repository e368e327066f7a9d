/*
 * Registers TimecardFilterFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimecardFilterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimecardFilterFragment
          .TimecardFilterFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimecardFilterFragment {
  private FragmentModule_ContributeTimecardFilterFragment() {}

  /**
   * Map entry keyed by TimecardFilterFragment's class. Binding the same key again elsewhere in the
   * graph is rejected at compile time as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(TimecardFilterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimecardFilterFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimecardFilterFragmentSubcomponent
      extends AndroidInjector<TimecardFilterFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimecardFilterFragment> {}
  }
}

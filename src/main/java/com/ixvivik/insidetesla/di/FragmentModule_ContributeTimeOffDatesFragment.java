/*
 * Makes TimeOffDatesFragment injectable through Dagger's Android injector map by declaring a
 * subcomponent for it and binding that subcomponent's factory under the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffDatesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffDatesFragment {
  private FragmentModule_ContributeTimeOffDatesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimeOffDatesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffDatesFragmentSubcomponent.Factory builder);

  /**
   * For each injection, Factory creates an instance of this subcomponent for the given fragment,
   * and that instance then injects the fragment's members.
   */
  @Subcomponent
  public interface TimeOffDatesFragmentSubcomponent
      extends AndroidInjector<TimeOffDatesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffDatesFragment> {}
  }
}

/*
 * Registers ScheduleMonthFragment for dagger.android injection: a subcomponent injects it, and
 * that subcomponent's factory is kept in a map under the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ScheduleMonthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeScheduleMonthFragment {
  private FragmentModule_ContributeScheduleMonthFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ScheduleMonthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScheduleMonthFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScheduleMonthFragmentSubcomponent extends AndroidInjector<ScheduleMonthFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleMonthFragment> {}
  }
}

/*
 * Makes ScheduleFragment injectable by dagger.android, pairing a dedicated subcomponent with a map
 * entry keyed by ScheduleFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ScheduleFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeScheduleFragment {
  private FragmentModule_ContributeScheduleFragment() {}

  /**
   * Key and subcomponent both name ScheduleFragment; its separate ScheduleDays and ScheduleMonth
   * entries use their own keys, so none of them shadows another.
   */
  @Binds
  @IntoMap
  @ClassKey(ScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScheduleFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScheduleFragmentSubcomponent extends AndroidInjector<ScheduleFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleFragment> {}
  }
}

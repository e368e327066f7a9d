/*
 * Registers TimecardDayDetailFragment with Dagger's Android injector map by declaring a
 * subcomponent for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimecardDayDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimecardDayDetailFragment
          .TimecardDayDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimecardDayDetailFragment {
  private FragmentModule_ContributeTimecardDayDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimecardDayDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimecardDayDetailFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent must be listed in the module's subcomponents attribute so the enclosing
   * component can build it. Without that listing, the Factory bound above could not be provided.
   */
  @Subcomponent
  public interface TimecardDayDetailFragmentSubcomponent
      extends AndroidInjector<TimecardDayDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimecardDayDetailFragment> {}
  }
}

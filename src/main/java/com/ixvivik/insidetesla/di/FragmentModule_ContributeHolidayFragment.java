/*
 * Connects HolidayFragment to Dagger's Android injection. It declares a subcomponent whose Factory
 * builds an AndroidInjector for the fragment, and binds that Factory into the map under
 * HolidayFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.HolidayFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeHolidayFragment {
  private FragmentModule_ContributeHolidayFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HolidayFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HolidayFragmentSubcomponent.Factory builder);

  /**
   * Each injection of a fragment goes through an injector this Factory creates.
   */
  @Subcomponent
  public interface HolidayFragmentSubcomponent extends AndroidInjector<HolidayFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HolidayFragment> {}
  }
}

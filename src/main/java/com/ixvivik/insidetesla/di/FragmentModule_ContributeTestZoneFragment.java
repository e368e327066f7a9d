/*
 * Makes TestZoneFragment injectable by dagger.android, pairing a subcomponent for the fragment
 * with a map entry under TestZoneFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TestZoneFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTestZoneFragment {
  private FragmentModule_ContributeTestZoneFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TestZoneFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TestZoneFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TestZoneFragmentSubcomponent extends AndroidInjector<TestZoneFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestZoneFragment> {}
  }
}

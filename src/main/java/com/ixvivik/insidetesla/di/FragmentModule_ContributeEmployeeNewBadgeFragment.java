/*
 * Adds EmployeeNewBadgeFragment to Dagger Android's injector map, with a subcomponent that injects
 * the fragment and a class-keyed binding for that subcomponent's factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.EmployeeNewBadgeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeEmployeeNewBadgeFragment.EmployeeNewBadgeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEmployeeNewBadgeFragment {

  /**
   * Dagger generates the Factory implementation, and because the map value is that factory, each
   * injected fragment gets a fresh subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(EmployeeNewBadgeFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(EmployeeNewBadgeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmployeeNewBadgeFragmentSubcomponent
      extends AndroidInjector<EmployeeNewBadgeFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EmployeeNewBadgeFragment> {}
  }

  private FragmentModule_ContributeEmployeeNewBadgeFragment() {}
}

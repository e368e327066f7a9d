/*
 * Registers EmployeeBadgeFragment for Dagger Android injection by declaring its own subcomponent
 * and binding that subcomponent's factory into the class-keyed map of injector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.EmployeeBadgeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeEmployeeBadgeFragment.EmployeeBadgeFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEmployeeBadgeFragment {

  /**
   * The entry key is EmployeeBadgeFragment.class, and the redesign and new-badge fragments get
   * separate entries from their own modules.
   */
  @Binds
  @IntoMap
  @ClassKey(EmployeeBadgeFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(EmployeeBadgeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmployeeBadgeFragmentSubcomponent
      extends AndroidInjector<EmployeeBadgeFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EmployeeBadgeFragment> {}
  }

  private FragmentModule_ContributeEmployeeBadgeFragment() {}
}

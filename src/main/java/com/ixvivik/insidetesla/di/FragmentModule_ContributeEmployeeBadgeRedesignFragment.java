/*
 * Gives EmployeeBadgeRedesignFragment a Dagger Android injector. The nested subcomponent injects
 * the fragment's members, and the @Binds method publishes its factory under the fragment's class
 * in the multibound injector map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.EmployeeBadgeRedesignFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeEmployeeBadgeRedesignFragment
      .EmployeeBadgeRedesignFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEmployeeBadgeRedesignFragment {

  /**
   * Maps EmployeeBadgeRedesignFragment.class to the factory; without this entry, injecting the
   * fragment through the dispatching injector throws at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(EmployeeBadgeRedesignFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(EmployeeBadgeRedesignFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmployeeBadgeRedesignFragmentSubcomponent
      extends AndroidInjector<EmployeeBadgeRedesignFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EmployeeBadgeRedesignFragment> {}
  }

  private FragmentModule_ContributeEmployeeBadgeRedesignFragment() {}
}

/*
 * Adds EmployeeSearchFragment to the injector-factory map keyed by class. The value is the Factory
 * of the nested subcomponent, which produces an AndroidInjector that injects the fragment's
 * dependencies when the fragment asks to be injected.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEmployeeSearchFragment {
  /**
   * The class holds bindings only and has no instances.
   */
  private FragmentModule_ContributeEmployeeSearchFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EmployeeSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmployeeSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmployeeSearchFragmentSubcomponent extends AndroidInjector<EmployeeSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmployeeSearchFragment> {}
  }
}

/*
 * Wires EmployeeSearchDetailFragment into Android injection. The module declares a subcomponent
 * for the fragment and binds its Factory into the injector-factory map under the fragment's class,
 * so injecting an instance of that class goes through the injector this factory creates.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.EmployeeSearchDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeEmployeeSearchDetailFragment {
  /**
   * Private so the binding holder cannot be created.
   */
  private FragmentModule_ContributeEmployeeSearchDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EmployeeSearchDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EmployeeSearchDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmployeeSearchDetailFragmentSubcomponent extends AndroidInjector<EmployeeSearchDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmployeeSearchDetailFragment> {}
  }
}

/*
 * Registers WorkplaceFragment with Dagger's Android injector map by declaring a subcomponent for
 * it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.WorkplaceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeWorkplaceFragment {
  /**
   * The constructor is private and the class abstract because the module holds only abstract
   * binding declarations and is never instantiated.
   */
  private FragmentModule_ContributeWorkplaceFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WorkplaceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WorkplaceFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WorkplaceFragmentSubcomponent extends AndroidInjector<WorkplaceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkplaceFragment> {}
  }
}

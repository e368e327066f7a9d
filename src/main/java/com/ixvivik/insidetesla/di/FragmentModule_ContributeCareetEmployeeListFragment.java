/*
 * Registers CareerEmployeeListFragment with Dagger Android, pairing a subcomponent that injects
 * the fragment with a map entry so the dispatching injector can create an injector for each
 * injected instance.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CareerEmployeeListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeCareetEmployeeListFragment.CareerEmployeeListFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ContributeCareetEmployeeListFragment {

  /**
   * Keyed by CareerEmployeeListFragment.class, and the dispatching injector looks up the exact
   * runtime class, so a subclass gets no entry from here.
   */
  @Binds
  @IntoMap
  @ClassKey(CareerEmployeeListFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(CareerEmployeeListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CareerEmployeeListFragmentSubcomponent
      extends AndroidInjector<CareerEmployeeListFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CareerEmployeeListFragment> {}
  }

  private FragmentModule_ContributeCareetEmployeeListFragment() {}
}

/*
 * Enables Dagger Android injection of DepartmentsFragment. A subcomponent for that fragment
 * performs the injection, and its factory is entered in the injector map keyed by class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.DepartmentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeDepartmentsFragment.DepartmentsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeDepartmentsFragment {

  /**
   * No code runs here; Dagger maps DepartmentsFragment.class to the subcomponent factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DepartmentsFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(DepartmentsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DepartmentsFragmentSubcomponent
      extends AndroidInjector<DepartmentsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DepartmentsFragment> {}
  }

  private FragmentModule_ContributeDepartmentsFragment() {}
}

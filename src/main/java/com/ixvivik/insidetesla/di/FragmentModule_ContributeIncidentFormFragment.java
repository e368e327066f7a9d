/*
 * Enables Dagger Android injection of IncidentFormFragment. The subcomponent injects it, and its
 * factory is bound into the map that the dispatching injector searches by class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.IncidentFormFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeIncidentFormFragment.IncidentFormFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeIncidentFormFragment {

  /**
   * Each injection asks this factory for a new subcomponent instance, so no injector instance is
   * shared between fragment instances.
   */
  @Binds
  @IntoMap
  @ClassKey(IncidentFormFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(IncidentFormFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface IncidentFormFragmentSubcomponent extends AndroidInjector<IncidentFormFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<IncidentFormFragment> {}
  }

  private FragmentModule_ContributeIncidentFormFragment() {}
}

/*
 * Registers IncidentAssetFragment with Dagger Android through a dedicated subcomponent and a
 * @Binds @IntoMap entry that maps the fragment class to that subcomponent's factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.IncidentAssetFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeIncidentAssetFragment.IncidentAssetFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeIncidentAssetFragment {

  /**
   * The key IncidentAssetFragment.class is separate from the form and injury fragment keys in the
   * sibling modules.
   */
  @Binds
  @IntoMap
  @ClassKey(IncidentAssetFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(IncidentAssetFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface IncidentAssetFragmentSubcomponent extends AndroidInjector<IncidentAssetFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<IncidentAssetFragment> {}
  }

  private FragmentModule_ContributeIncidentAssetFragment() {}
}

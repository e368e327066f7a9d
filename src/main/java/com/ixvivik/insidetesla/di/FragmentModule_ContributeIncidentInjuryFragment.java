/*
 * Adds IncidentInjuryFragment to the Dagger Android injector map by pairing a subcomponent that
 * injects the fragment with a class-keyed binding of its factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.IncidentInjuryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeIncidentInjuryFragment.IncidentInjuryFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeIncidentInjuryFragment {

  /**
   * Dagger supplies the Factory, and a duplicate IncidentInjuryFragment.class key elsewhere would
   * fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(IncidentInjuryFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(IncidentInjuryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface IncidentInjuryFragmentSubcomponent extends AndroidInjector<IncidentInjuryFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<IncidentInjuryFragment> {}
  }

  private FragmentModule_ContributeIncidentInjuryFragment() {}
}

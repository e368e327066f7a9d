/*
 * Registers InfoKeyFragment with Android injection. The module declares a subcomponent for the
 * fragment and binds its Factory into the map under InfoKeyFragment.class, which is the key a
 * class-based lookup uses.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.InfoKeyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInfoKeyFragment {
  private FragmentModule_ContributeInfoKeyFragment() {}

  /**
   * Abstract with no body: Dagger reads the parameter type to choose the bound Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(InfoKeyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InfoKeyFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InfoKeyFragmentSubcomponent extends AndroidInjector<InfoKeyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfoKeyFragment> {}
  }
}

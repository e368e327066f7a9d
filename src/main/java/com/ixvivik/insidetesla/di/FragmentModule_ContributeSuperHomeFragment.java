/*
 * Makes SuperHomeFragment injectable by dagger.android, pairing one subcomponent for it with a
 * class-keyed map entry holding that subcomponent's factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SuperHomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSuperHomeFragment {
  private FragmentModule_ContributeSuperHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SuperHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SuperHomeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SuperHomeFragmentSubcomponent extends AndroidInjector<SuperHomeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SuperHomeFragment> {}
  }
}

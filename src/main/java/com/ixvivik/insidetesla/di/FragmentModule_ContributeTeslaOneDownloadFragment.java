/*
 * Registers TeslaOneDownloadFragment for dagger.android injection: a subcomponent injects the
 * fragment, and its factory is stored under TeslaOneDownloadFragment.class in the injector map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TeslaOneDownloadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTeslaOneDownloadFragment {
  private FragmentModule_ContributeTeslaOneDownloadFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TeslaOneDownloadFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TeslaOneDownloadFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TeslaOneDownloadFragmentSubcomponent extends AndroidInjector<TeslaOneDownloadFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TeslaOneDownloadFragment> {}
  }
}

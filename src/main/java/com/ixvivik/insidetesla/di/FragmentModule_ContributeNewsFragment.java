/*
 * Registers NewsFragment for dagger.android injection: a subcomponent injects it and its factory
 * is published under NewsFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.NewsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNewsFragment {
  private FragmentModule_ContributeNewsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NewsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NewsFragmentSubcomponent extends AndroidInjector<NewsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsFragment> {}
  }
}

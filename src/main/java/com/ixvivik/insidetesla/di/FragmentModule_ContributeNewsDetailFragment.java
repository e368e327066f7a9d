/*
 * Registers ContentDetailFragment, the class named in both the key and the subcomponent, for
 * dagger.android injection through a subcomponent whose factory sits under that class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ContentDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNewsDetailFragment {
  private FragmentModule_ContributeNewsDetailFragment() {}

  /**
   * The parameter is the subcomponent's Factory, which extends
   * AndroidInjector.Factory<ContentDetailFragment>, so Dagger can expose it as the map's wildcard
   * factory type.
   */
  @Binds
  @IntoMap
  @ClassKey(ContentDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContentDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ContentDetailFragmentSubcomponent extends AndroidInjector<ContentDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentDetailFragment> {}
  }
}

/*
 * Dagger module that registers ContentBuilderFragment for dagger.android injection by declaring a
 * subcomponent for it and placing the subcomponent's factory in the class-keyed map of
 * AndroidInjector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ContentBuilderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeContentBuilderFragment {
  private FragmentModule_ContributeContentBuilderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ContentBuilderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContentBuilderFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits its ancestor component's bindings, and those are what fill the
   * fragment's injected fields.
   */
  @Subcomponent
  public interface ContentBuilderFragmentSubcomponent extends AndroidInjector<ContentBuilderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContentBuilderFragment> {}
  }
}

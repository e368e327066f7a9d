/*
 * Registers a Dagger subcomponent that injects CulinaryDetailFragment. Its Factory is bound into
 * the injector-factory map under the fragment's class, so Android injection can look up the
 * factory by that class and build an injector for the instance.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeCulinaryDetailFragment {
  /**
   * Only carries bindings; never instantiated.
   */
  private FragmentModule_ContributeCulinaryDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CulinaryDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CulinaryDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CulinaryDetailFragmentSubcomponent extends AndroidInjector<CulinaryDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CulinaryDetailFragment> {}
  }
}

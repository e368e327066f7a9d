/*
 * Registers SecretLevelFragment for dagger.android injection through a subcomponent whose factory
 * is published under SecretLevelFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.SecretLevelFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSecretLevelFragment {
  private FragmentModule_ContributeSecretLevelFragment() {}

  /**
   * Puts the subcomponent's factory into the class-keyed injector map; a second entry for
   * SecretLevelFragment.class anywhere in the graph makes Dagger reject it at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(SecretLevelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SecretLevelFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SecretLevelFragmentSubcomponent extends AndroidInjector<SecretLevelFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecretLevelFragment> {}
  }
}

/*
 * Registers ForceUpgradeFragment for Dagger Android injection. The subcomponent injects the
 * fragment, and its factory is bound into the class-keyed injector map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ForceUpgradeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeForceUpgradeFragment.ForceUpgradeFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeForceUpgradeFragment {

  /**
   * Injection lookups use the fragment's runtime class, so only ForceUpgradeFragment itself, not a
   * subclass, resolves to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ForceUpgradeFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(ForceUpgradeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ForceUpgradeFragmentSubcomponent extends AndroidInjector<ForceUpgradeFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ForceUpgradeFragment> {}
  }

  private FragmentModule_ContributeForceUpgradeFragment() {}
}

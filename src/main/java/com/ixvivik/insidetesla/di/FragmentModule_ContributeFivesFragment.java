/*
 * Registers FivesFragment with Dagger Android. Its subcomponent performs members injection, and
 * its factory sits in the class-keyed injector map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FivesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFivesFragment.FivesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFivesFragment {

  /**
   * The binding key FivesFragment.class is distinct from FivesWhatIsFragment.class, which has its
   * own module and entry.
   */
  @Binds
  @IntoMap
  @ClassKey(FivesFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(FivesFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so it injects only what the parent component provides.
   */
  @Subcomponent
  public interface FivesFragmentSubcomponent extends AndroidInjector<FivesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FivesFragment> {}
  }

  private FragmentModule_ContributeFivesFragment() {}
}

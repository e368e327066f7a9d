/*
 * Provides the Dagger Android hook for FivesWhatIsFragment, declaring a subcomponent to inject it
 * and binding that subcomponent's factory into the map of injector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FivesWhatIsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFivesWhatIsFragment.FivesWhatIsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFivesWhatIsFragment {

  /**
   * The key FivesWhatIsFragment.class must appear in only one module of the component graph.
   */
  @Binds
  @IntoMap
  @ClassKey(FivesWhatIsFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(FivesWhatIsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FivesWhatIsFragmentSubcomponent extends AndroidInjector<FivesWhatIsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FivesWhatIsFragment> {}
  }

  private FragmentModule_ContributeFivesWhatIsFragment() {}
}

/*
 * Registers TrackFragment with Dagger's Android injector map by declaring a subcomponent for it
 * and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TrackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTrackFragment {
  private FragmentModule_ContributeTrackFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TrackFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TrackFragmentSubcomponent.Factory builder);

  /**
   * For each injection, Factory creates an instance of this subcomponent for the given fragment,
   * and that instance injects the fragment's members.
   */
  @Subcomponent
  public interface TrackFragmentSubcomponent extends AndroidInjector<TrackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrackFragment> {}
  }
}

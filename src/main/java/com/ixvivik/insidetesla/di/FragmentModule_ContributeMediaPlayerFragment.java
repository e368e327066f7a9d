/*
 * Registers MediaPlayerFragment for dagger.android injection: a subcomponent injects that
 * fragment, and a class-keyed map entry holds the subcomponent's factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.MediaPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMediaPlayerFragment {
  private FragmentModule_ContributeMediaPlayerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MediaPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MediaPlayerFragmentSubcomponent extends AndroidInjector<MediaPlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaPlayerFragment> {}
  }
}

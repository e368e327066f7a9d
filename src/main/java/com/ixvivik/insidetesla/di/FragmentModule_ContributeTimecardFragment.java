/*
 * Registers TimecardFragment with Dagger's Android injector map by declaring a subcomponent for it
 * and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimecardFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimecardFragment {
  /**
   * The constructor is private and the class abstract because the module holds only abstract
   * binding declarations and is never instantiated.
   */
  private FragmentModule_ContributeTimecardFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimecardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimecardFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimecardFragmentSubcomponent extends AndroidInjector<TimecardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimecardFragment> {}
  }
}

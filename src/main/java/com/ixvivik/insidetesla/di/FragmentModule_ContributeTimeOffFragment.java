/*
 * Registers TimeOffFragment with Dagger's Android injector map by declaring a subcomponent for it
 * and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffFragment {
  private FragmentModule_ContributeTimeOffFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimeOffFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeOffFragmentSubcomponent extends AndroidInjector<TimeOffFragment> {
    /**
     * Extending AndroidInjector.Factory lets Dagger generate this factory, whose create method
     * takes the TimeOffFragment instance to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffFragment> {}
  }
}

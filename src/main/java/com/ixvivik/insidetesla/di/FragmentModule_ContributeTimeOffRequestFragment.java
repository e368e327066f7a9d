/*
 * Registers TimeOffRequestFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffRequestFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffRequestFragment {
  private FragmentModule_ContributeTimeOffRequestFragment() {}

  /**
   * The class key must match the fragment's runtime class, because an injector reading this map
   * looks the factory up by that class. A subclass would find no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeOffRequestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffRequestFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeOffRequestFragmentSubcomponent
      extends AndroidInjector<TimeOffRequestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffRequestFragment> {}
  }
}

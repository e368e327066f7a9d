/*
 * Registers TimeOffDialogFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffDialogFragment {
  private FragmentModule_ContributeTimeOffDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TimeOffDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeOffDialogFragmentSubcomponent
      extends AndroidInjector<TimeOffDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffDialogFragment> {}
  }
}

/*
 * Adds TimeOffConfirmationFragment to Dagger's Android injector map. The module declares the
 * fragment's subcomponent so the enclosing component can create it, and it binds that
 * subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TimeOffConfirmationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTimeOffConfirmationFragment
          .TimeOffConfirmationFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTimeOffConfirmationFragment {
  private FragmentModule_ContributeTimeOffConfirmationFragment() {}

  /**
   * Map entry keyed by the fragment class. A second binding with the same key anywhere in the
   * graph fails at compile time as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(TimeOffConfirmationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimeOffConfirmationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TimeOffConfirmationFragmentSubcomponent
      extends AndroidInjector<TimeOffConfirmationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimeOffConfirmationFragment> {}
  }
}

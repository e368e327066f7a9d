/*
 * Contributes an injector for ConfirmationFragment to Dagger Android through a dedicated
 * subcomponent whose factory is stored in the class-keyed multibound map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ConfirmationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeConfirmationFragment.ConfirmationFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeConfirmationFragment {

  /**
   * Dagger supplies the Factory implementation, and this abstract method only aliases it as the
   * map value for ConfirmationFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ConfirmationFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(ConfirmationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ConfirmationFragmentSubcomponent
      extends AndroidInjector<ConfirmationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConfirmationFragment> {}
  }

  private FragmentModule_ContributeConfirmationFragment() {}
}

/*
 * Dagger module that registers ApprovalDetailFragment for dagger.android injection. It declares a
 * subcomponent for that fragment and binds the subcomponent's factory into the class-keyed map of
 * AndroidInjector factories.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeApprovalDetailFragment {
  private FragmentModule_ContributeApprovalDetailFragment() {}

  /**
   * The ClassKey must match the runtime class of the fragment, because the injector lookup uses
   * that class to find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ApprovalDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ApprovalDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ApprovalDetailFragmentSubcomponent extends AndroidInjector<ApprovalDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ApprovalDetailFragment> {}
  }
}

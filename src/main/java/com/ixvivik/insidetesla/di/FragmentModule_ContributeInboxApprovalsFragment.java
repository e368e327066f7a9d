/*
 * Adds InboxApprovalsFragment to Android injection. The nested subcomponent's Factory, bound into
 * the map keyed by the fragment's class, builds the AndroidInjector that fills the fragment's
 * dependencies.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.InboxApprovalsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInboxApprovalsFragment {
  private FragmentModule_ContributeInboxApprovalsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InboxApprovalsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InboxApprovalsFragmentSubcomponent.Factory builder);

  /**
   * The injector this subcomponent yields accepts InboxApprovalsFragment instances only.
   */
  @Subcomponent
  public interface InboxApprovalsFragmentSubcomponent extends AndroidInjector<InboxApprovalsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InboxApprovalsFragment> {}
  }
}

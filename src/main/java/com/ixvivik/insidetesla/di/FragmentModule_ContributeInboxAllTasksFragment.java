/*
 * Makes InboxAllTasksFragment injectable. A subcomponent for it is declared, and its Factory is
 * stored in the injector-factory map under InboxAllTasksFragment.class, where a lookup by the
 * fragment's runtime class resolves to it.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.InboxAllTasksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInboxAllTasksFragment {
  private FragmentModule_ContributeInboxAllTasksFragment() {}

  /**
   * A second entry with this same class key in one component is a duplicate-key error in Dagger.
   */
  @Binds
  @IntoMap
  @ClassKey(InboxAllTasksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InboxAllTasksFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InboxAllTasksFragmentSubcomponent extends AndroidInjector<InboxAllTasksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InboxAllTasksFragment> {}
  }
}

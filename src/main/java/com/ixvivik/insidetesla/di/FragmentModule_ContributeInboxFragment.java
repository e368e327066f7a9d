/*
 * Declares the injection subcomponent for InboxFragment and binds its Factory into the class-keyed
 * injector-factory map, so Dagger can inject the fragment when it requests injection.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.InboxFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInboxFragment {
  /**
   * The module is never instantiated; it only carries bindings.
   */
  private FragmentModule_ContributeInboxFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InboxFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InboxFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface InboxFragmentSubcomponent extends AndroidInjector<InboxFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InboxFragment> {}
  }
}

/*
 * Lets ItAnswersBarQueueFragment be injected. A subcomponent is declared for it, and its Factory
 * is contributed to the injector-factory map keyed by the fragment's class, so injecting an
 * instance goes through an injector built by that Factory.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ItAnswersBarQueueFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeItAnswersBarQueueFragment.ItAnswersBarQueueFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeItAnswersBarQueueFragment {
  /**
   * Private so nothing creates an instance of this binding holder.
   */
  private FragmentModule_ContributeItAnswersBarQueueFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ItAnswersBarQueueFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ItAnswersBarQueueFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ItAnswersBarQueueFragmentSubcomponent extends AndroidInjector<ItAnswersBarQueueFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ItAnswersBarQueueFragment> {}
  }
}

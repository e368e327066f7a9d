/*
 * Lets dagger.android inject ScheduleDaysFragment by registering a subcomponent for it and storing
 * that subcomponent's factory under ScheduleDaysFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ScheduleDaysFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeScheduleDaysFragment {
  private FragmentModule_ContributeScheduleDaysFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ScheduleDaysFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScheduleDaysFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScheduleDaysFragmentSubcomponent extends AndroidInjector<ScheduleDaysFragment> {
    /**
     * The factory receives the fragment instance, which is bound inside the subcomponent for the
     * length of one injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleDaysFragment> {}
  }
}

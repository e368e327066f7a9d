/*
 * Hooks GoalFragment into Dagger Android by declaring its injecting subcomponent and binding that
 * subcomponent's factory into the class-keyed map.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.GoalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeGoalFragment.GoalFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGoalFragment {

  /**
   * Dagger implements the Factory, and this method only names it as the map value for
   * GoalFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(GoalFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(GoalFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GoalFragmentSubcomponent extends AndroidInjector<GoalFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GoalFragment> {}
  }

  private FragmentModule_ContributeGoalFragment() {}
}

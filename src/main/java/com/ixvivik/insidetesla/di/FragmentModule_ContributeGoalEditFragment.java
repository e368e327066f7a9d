/*
 * Contributes a Dagger Android injector for GoalEditFragment, made of a subcomponent that injects
 * the fragment plus a map binding of its factory under GoalEditFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.GoalEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeGoalEditFragment.GoalEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeGoalEditFragment {

  /**
   * GoalFragment is registered in a separate module, because each fragment class needs its own
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(GoalEditFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(GoalEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface GoalEditFragmentSubcomponent extends AndroidInjector<GoalEditFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GoalEditFragment> {}
  }

  private FragmentModule_ContributeGoalEditFragment() {}
}

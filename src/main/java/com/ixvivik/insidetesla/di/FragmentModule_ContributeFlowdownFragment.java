/*
 * Makes FlowdownFragment injectable by Dagger Android through a per-fragment subcomponent whose
 * factory is bound into the multibound map under the fragment's class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FlowdownFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFlowdownFragment.FlowdownFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFlowdownFragment {

  @Binds
  @IntoMap
  @ClassKey(FlowdownFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(FlowdownFragmentSubcomponent.Factory builder);

  /**
   * Has no modules of its own, so injected fields resolve from bindings in the parent component.
   */
  @Subcomponent
  public interface FlowdownFragmentSubcomponent extends AndroidInjector<FlowdownFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FlowdownFragment> {}
  }

  private FragmentModule_ContributeFlowdownFragment() {}
}

/*
 * Registers TraceFragment with Dagger's Android injector map by declaring a subcomponent for it
 * and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TraceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTraceFragment {
  private FragmentModule_ContributeTraceFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TraceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TraceFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TraceFragmentSubcomponent extends AndroidInjector<TraceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TraceFragment> {}
  }
}

/*
 * Registers TransportationFragment with Dagger's Android injector map by declaring a subcomponent
 * for it and binding that subcomponent's factory under the fragment's class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TransportationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTransportationFragment {
  private FragmentModule_ContributeTransportationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TransportationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransportationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TransportationFragmentSubcomponent
      extends AndroidInjector<TransportationFragment> {
    /**
     * Extending AndroidInjector.Factory lets Dagger generate this factory, whose create method
     * receives the TransportationFragment instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransportationFragment> {}
  }
}

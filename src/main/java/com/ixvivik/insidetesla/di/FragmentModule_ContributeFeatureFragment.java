/*
 * Sets up Dagger Android injection for FeatureFragment through a dedicated subcomponent and a map
 * binding that exposes its factory under FeatureFragment.class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.FeatureFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFeatureFragment.FeatureFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFeatureFragment {

  /**
   * The value type is widened to AndroidInjector.Factory<?> so that factories for different
   * classes can share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(FeatureFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(FeatureFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FeatureFragmentSubcomponent extends AndroidInjector<FeatureFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FeatureFragment> {}
  }

  private FragmentModule_ContributeFeatureFragment() {}
}

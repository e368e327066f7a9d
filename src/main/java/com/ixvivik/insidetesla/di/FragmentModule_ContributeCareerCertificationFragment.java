/*
 * Makes CareerCertificationFragment injectable through Dagger Android. Its subcomponent extends
 * AndroidInjector for that fragment, and the factory binding below registers it in the map of
 * injector factories keyed by class.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.CareerCertificationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentModule_ContributeCareerCertificationFragment.CareerCertificationFragmentSubcomponent
          .class
)
public abstract class FragmentModule_ContributeCareerCertificationFragment {

  /**
   * Binds the subcomponent factory, which Dagger implements, as the map value for the
   * CareerCertificationFragment.class key.
   */
  @Binds
  @IntoMap
  @ClassKey(CareerCertificationFragment.class)
  abstract AndroidInjector.Factory<?>
  bindAndroidInjectorFactory(CareerCertificationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CareerCertificationFragmentSubcomponent
      extends AndroidInjector<CareerCertificationFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CareerCertificationFragment> {}
  }

  private FragmentModule_ContributeCareerCertificationFragment() {}
}

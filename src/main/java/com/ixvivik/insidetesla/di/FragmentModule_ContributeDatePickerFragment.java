/*
 * Lets Dagger's Android injection reach DatePickerFragment. A subcomponent Factory for that
 * fragment is placed in the map of injector factories, keyed by DatePickerFragment.class, and the
 * injector it builds fills the fragment's fields.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.DatePickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeDatePickerFragment {
  private FragmentModule_ContributeDatePickerFragment() {}

  /**
   * The same class key bound twice in one component is rejected by Dagger as a duplicate map key.
   */
  @Binds
  @IntoMap
  @ClassKey(DatePickerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DatePickerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DatePickerFragmentSubcomponent extends AndroidInjector<DatePickerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DatePickerFragment> {}
  }
}

/*
 * Dagger module for ContactsAndLinksFragment. It declares an injector subcomponent for that
 * fragment and binds the subcomponent's factory into the AndroidInjector factory map under the
 * ContactsAndLinksFragment.class key.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeContactsAndLinksFragment {
  private FragmentModule_ContributeContactsAndLinksFragment() {}

  /**
   * Binds makes the declared factory serve as the map value, so Dagger writes no separate provider
   * for it.
   */
  @Binds
  @IntoMap
  @ClassKey(ContactsAndLinksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactsAndLinksFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ContactsAndLinksFragmentSubcomponent extends AndroidInjector<ContactsAndLinksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactsAndLinksFragment> {}
  }
}

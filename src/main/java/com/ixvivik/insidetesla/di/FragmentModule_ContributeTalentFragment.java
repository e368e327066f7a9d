/*
 * Connects TalentFragment to Dagger's Android injection. Its subcomponent factory is stored in the
 * class-keyed map, where dispatch by the fragment's runtime class finds it.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.TalentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeTalentFragment.TalentFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeTalentFragment {
    private FragmentModule_ContributeTalentFragment() {}

    /**
     * The key must be TalentFragment.class exactly, because lookup uses the instance's concrete
     * class.
     */
    @Binds
    @IntoMap
    @ClassKey(TalentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TalentFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TalentFragmentSubcomponent extends AndroidInjector<TalentFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TalentFragment> {}
    }
}

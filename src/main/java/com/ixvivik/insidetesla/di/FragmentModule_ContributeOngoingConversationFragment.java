/*
 * Registers OngoingConversationFragment with Dagger's Android injection. The map binding stores
 * this fragment's subcomponent factory under its class key, so an injector that dispatches by
 * class can build a per-fragment injector that fills that fragment's injected members.
 */
package com.ixvivik.insidetesla.di;

import com.ixvivik.insidetesla.fragment.OngoingConversationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeOngoingConversationFragment.OngoingConversationFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeOngoingConversationFragment {
    private FragmentModule_ContributeOngoingConversationFragment() {}

    /**
     * The lookup uses the exact runtime class, so a subclass of OngoingConversationFragment finds
     * no entry here.
     */
    @Binds
    @IntoMap
    @ClassKey(OngoingConversationFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OngoingConversationFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OngoingConversationFragmentSubcomponent extends AndroidInjector<OngoingConversationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OngoingConversationFragment> {}
    }
}

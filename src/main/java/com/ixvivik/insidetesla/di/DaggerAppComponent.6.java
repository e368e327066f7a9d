package com.ixvivik.insidetesla.di;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.HelpFragment;
import com.ixvivik.insidetesla.fragment.InboxAllTasksFragment;
import com.ixvivik.insidetesla.fragment.InboxApprovalsFragment;
import com.ixvivik.insidetesla.fragment.InboxFragment;
import com.ixvivik.insidetesla.fragment.InfoKeyFragment;
import com.ixvivik.insidetesla.fragment.TestZoneFragment;
import com.ixvivik.insidetesla.fragment.TimeOffConfirmationFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDatesFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDetailFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDialogFragment;
import com.ixvivik.insidetesla.fragment.TimeOffFragment;
import com.ixvivik.insidetesla.fragment.TimeOffRequestFragment;
import com.ixvivik.insidetesla.fragment.TimecardDayDetailFragment;
import com.ixvivik.insidetesla.fragment.TimecardFragment;
import com.ixvivik.insidetesla.fragment.TrackFragment;
import com.ixvivik.insidetesla.fragment.WorkplaceFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Generated component class. Its nested subcomponent implementations and
 * factories inject fragments with the view model factory, HTTP client and
 * analytics held by the component's providers.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    /**
     * The three providers are read through get() at each injection, never cached by the
     * subcomponents, so any scoping or singleton behaviour comes from how these providers are
     * built, not from the subcomponents.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private final class TimeOffDetailFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent {
        /**
         * The fragment passed at creation is not stored; only the instance handed to inject is
         * populated.
         */
        private TimeOffDetailFragmentSubcomponentImpl(TimeOffDetailFragment fragment) {
        }

        @Override
        public void inject(TimeOffDetailFragment fragment) {
            // Injection is delegated so the populated instance is returned, although inject itself
            // discards it.
            this.injectTimeOffDetailFragment(fragment);
        }

        /**
         * Each call fetches fresh values from the component's providers; injecting the same
         * fragment twice overwrites its previous fields.
         */
        private TimeOffDetailFragment injectTimeOffDetailFragment(TimeOffDetailFragment instance) {
            // Order runs from the most general base class to the more specific one, matching how
            // Dagger injects superclass members before subclass members.
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            // Analytics is a member of the logging base fragment, so this line applies only
            // because this fragment type inherits from it.
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    /**
     * Creates one subcomponent per fragment; the factory keeps no state, so repeated calls yield
     * independent subcomponents.
     */
    private final class TimeOffDetailFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent create(TimeOffDetailFragment fragment) {
            // A null fragment fails here with NullPointerException, before any subcomponent
            // exists, so a later inject call never sees a null built from this factory.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDetailFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimeOffConfirmationFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent {
        private TimeOffConfirmationFragmentSubcomponentImpl(TimeOffConfirmationFragment fragment) {
        }

        @Override
        public void inject(TimeOffConfirmationFragment fragment) {
            this.injectTimeOffConfirmationFragment(fragment);
        }

        /**
         * Same three members as the other injecting subcomponents; a fragment that stops extending
         * the logging base class would no longer compile here.
         */
        private TimeOffConfirmationFragment injectTimeOffConfirmationFragment(TimeOffConfirmationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffConfirmationFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent create(TimeOffConfirmationFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffConfirmationFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimeOffRequestFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent {
        private TimeOffRequestFragmentSubcomponentImpl(TimeOffRequestFragment fragment) {
        }

        @Override
        public void inject(TimeOffRequestFragment fragment) {
            this.injectTimeOffRequestFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private TimeOffRequestFragment injectTimeOffRequestFragment(TimeOffRequestFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffRequestFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent create(TimeOffRequestFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffRequestFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimeOffDialogFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent {
        private TimeOffDialogFragmentSubcomponentImpl(TimeOffDialogFragment fragment) {
        }

        /**
         * Deliberately a no-op: this fragment receives no members, so it must not rely on the view
         * model factory, HTTP client or analytics being set.
         */
        @Override
        public void inject(TimeOffDialogFragment fragment) {
        }
    }

    private final class TimeOffDialogFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent create(TimeOffDialogFragment fragment) {
            // The check still runs even though the resulting subcomponent injects nothing.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDialogFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimeOffDatesFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent {
        private TimeOffDatesFragmentSubcomponentImpl(TimeOffDatesFragment fragment) {
        }

        /**
         * Deliberately a no-op: this fragment receives no members, so nothing injected by the base
         * fragment classes is set on it.
         */
        @Override
        public void inject(TimeOffDatesFragment fragment) {
        }
    }

    private final class TimeOffDatesFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent create(TimeOffDatesFragment fragment) {
            // The check still runs even though the resulting subcomponent injects nothing.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDatesFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimeOffFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent {
        private TimeOffFragmentSubcomponentImpl(TimeOffFragment fragment) {
        }

        @Override
        public void inject(TimeOffFragment fragment) {
            this.injectTimeOffFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private TimeOffFragment injectTimeOffFragment(TimeOffFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent create(TimeOffFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimecardDayDetailFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent {
        private TimecardDayDetailFragmentSubcomponentImpl(TimecardDayDetailFragment fragment) {
        }

        /**
         * Deliberately a no-op: this fragment receives no members, so fields declared by the base
         * fragment classes stay unset.
         */
        @Override
        public void inject(TimecardDayDetailFragment fragment) {
        }
    }

    private final class TimecardDayDetailFragmentSubcomponentFactory implements FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent create(TimecardDayDetailFragment fragment) {
            // The check still runs even though the resulting subcomponent injects nothing.
            Preconditions.checkNotNull(fragment);
            return new TimecardDayDetailFragmentSubcomponentImpl(fragment);
        }
    }

    private final class InfoKeyFragmentSubcomponentImpl
            implements FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent {
        private InfoKeyFragmentSubcomponentImpl(InfoKeyFragment fragment) {
        }

        /**
         * Deliberately a no-op: this fragment receives no members, so it must obtain anything it
         * needs some other way.
         */
        @Override
        public void inject(InfoKeyFragment fragment) {
        }
    }

    private final class InfoKeyFragmentSubcomponentFactory implements FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent create(InfoKeyFragment fragment) {
            // The check still runs even though the resulting subcomponent injects nothing.
            Preconditions.checkNotNull(fragment);
            return new InfoKeyFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TimecardFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent {
        private TimecardFragmentSubcomponentImpl(TimecardFragment fragment) {
        }

        @Override
        public void inject(TimecardFragment fragment) {
            this.injectTimecardFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private TimecardFragment injectTimecardFragment(TimecardFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimecardFragmentSubcomponentFactory implements FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent create(TimecardFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimecardFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TrackFragmentSubcomponentImpl
            implements FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent {
        private TrackFragmentSubcomponentImpl(TrackFragment fragment) {
        }

        @Override
        public void inject(TrackFragment fragment) {
            this.injectTrackFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private TrackFragment injectTrackFragment(TrackFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TrackFragmentSubcomponentFactory implements FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent create(TrackFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TrackFragmentSubcomponentImpl(fragment);
        }
    }

    private final class InboxAllTasksFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent {
        private InboxAllTasksFragmentSubcomponentImpl(InboxAllTasksFragment fragment) {
        }

        @Override
        public void inject(InboxAllTasksFragment fragment) {
            this.injectInboxAllTasksFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private InboxAllTasksFragment injectInboxAllTasksFragment(InboxAllTasksFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxAllTasksFragmentSubcomponentFactory implements FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent create(InboxAllTasksFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new InboxAllTasksFragmentSubcomponentImpl(fragment);
        }
    }

    private final class InboxApprovalsFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent {
        private InboxApprovalsFragmentSubcomponentImpl(InboxApprovalsFragment fragment) {
        }

        @Override
        public void inject(InboxApprovalsFragment fragment) {
            this.injectInboxApprovalsFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private InboxApprovalsFragment injectInboxApprovalsFragment(InboxApprovalsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxApprovalsFragmentSubcomponentFactory implements FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent create(InboxApprovalsFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new InboxApprovalsFragmentSubcomponentImpl(fragment);
        }
    }

    private final class InboxFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent {
        private InboxFragmentSubcomponentImpl(InboxFragment fragment) {
        }

        @Override
        public void inject(InboxFragment fragment) {
            this.injectInboxFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private InboxFragment injectInboxFragment(InboxFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxFragmentSubcomponentFactory implements FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent create(InboxFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new InboxFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TestZoneFragmentSubcomponentImpl
            implements FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent {
        private TestZoneFragmentSubcomponentImpl(TestZoneFragment fragment) {
        }

        @Override
        public void inject(TestZoneFragment fragment) {
            this.injectTestZoneFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private TestZoneFragment injectTestZoneFragment(TestZoneFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TestZoneFragmentSubcomponentFactory implements FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent create(TestZoneFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TestZoneFragmentSubcomponentImpl(fragment);
        }
    }

    private final class HelpFragmentSubcomponentImpl
            implements FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent {
        private HelpFragmentSubcomponentImpl(HelpFragment fragment) {
        }

        @Override
        public void inject(HelpFragment fragment) {
            this.injectHelpFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private HelpFragment injectHelpFragment(HelpFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class HelpFragmentSubcomponentFactory implements FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory {
        public FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent create(HelpFragment fragment) {
            // Rejects a null fragment before building the subcomponent.
            Preconditions.checkNotNull(fragment);
            return new HelpFragmentSubcomponentImpl(fragment);
        }
    }

    private final class WorkplaceFragmentSubcomponentImpl
            implements FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent {
        private WorkplaceFragmentSubcomponentImpl(WorkplaceFragment fragment) {
        }

        @Override
        public void inject(WorkplaceFragment fragment) {
            this.injectWorkplaceFragment(fragment);
        }

        /**
         * Populates the view model factory, HTTP client and analytics fields and returns the same
         * instance.
         */
        private WorkplaceFragment injectWorkplaceFragment(WorkplaceFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }
}

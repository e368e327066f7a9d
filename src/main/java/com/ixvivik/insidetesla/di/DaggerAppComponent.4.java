package com.ixvivik.insidetesla.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.fragment.AppSwitcherFragment;
import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment;
import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BlankAppFragment;
import com.ixvivik.insidetesla.fragment.ContentBuilderFragment;
import com.ixvivik.insidetesla.fragment.DatePickerFragment;
import com.ixvivik.insidetesla.fragment.FullBrowserFragment;
import com.ixvivik.insidetesla.fragment.MapFragment;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.fragment.ParkingFragment;
import com.ixvivik.insidetesla.fragment.ParkingTierFragment;
import com.ixvivik.insidetesla.fragment.SuperHomeFragment;
import com.ixvivik.insidetesla.fragment.TeslaOneDownloadFragment;
import com.ixvivik.insidetesla.fragment.TransportationFragment;
import com.ixvivik.insidetesla.fragment.VehicleDetailFragment;
import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Root component. Its field providers are shared by every fragment subcomponent below, so all
 * injected fragments receive values from the same provider instances. Each provider must be
 * assigned before any subcomponent's inject runs; the providers are read lazily on each injection,
 * not when a subcomponent is created.
 */
public final class DaggerAppComponent implements AppComponent {
    private final DataModule dataModule;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Collects the four required inputs. Every setter rejects null immediately, and build()
     * rejects any input that was never set, so a missing module fails at build time rather than at
     * first injection.
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;

        private DataModule dataModule;

        private NetworkModule networkModule;

        private App application;

        @Override
        public Builder application(App application) {
            // Rejects null here, so a failed call throws at the call site instead of later in
            // build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        @Override
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws when the field is still null, meaning the setter was
            // never called. Calling a setter twice keeps only the last value.
            Preconditions.checkBuilderRequirement(application, App.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            // FirebaseModule is not a builder input; a fresh instance is created on every build().
            // The other three modules and the application come only from the caller.
            return new DaggerAppComponent(appModule, dataModule, new FirebaseModule(), networkModule, application);
        }
    }




    /**
     * Injects nothing, so a TeslaOneDownloadFragment passed to inject() keeps whatever fields it
     * already had. If this fragment gains injected members, this body must call the matching
     * injectors or they stay unset.
     */
    private final class TeslaOneDownloadFragmentSubcomponentImpl implements FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent {
        /**
         * The instance argument is accepted but not stored; inject() receives the fragment again.
         */
        private TeslaOneDownloadFragmentSubcomponentImpl(TeslaOneDownloadFragment instance) {
        }

        @Override
        public void inject(TeslaOneDownloadFragment instance) {
        }

    }

    private final class TeslaOneDownloadFragmentSubcomponentFactory implements FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent create(TeslaOneDownloadFragment instance) {
            // Null is rejected here even though the subcomponent does not keep the instance, so a
            // null fragment fails at creation.
            Preconditions.checkNotNull(instance);
            return new TeslaOneDownloadFragmentSubcomponentImpl(instance);
        }
    }

    private final class MenuFragmentSubcomponentImpl implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent {
        private MenuFragmentSubcomponentImpl(MenuFragment instance) {
        }

        @Override
        public void inject(MenuFragment instance) {
            injectMenuFragment(instance);
        }

        /**
         * Sets the members declared by the base fragment types. The view model factory and HTTP
         * client come from BaseFragment_MembersInjector, and analytics comes from
         * BaseLogFragment_MembersInjector. All three providers must be non-null when this runs.
         * Each call fetches a value from the provider at injection time. The return value is the
         * same instance that was passed in.
         */
        private MenuFragment injectMenuFragment(MenuFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            // Analytics is injected last. Reordering the three calls is only safe if none of these
            // setters reads another injected field.
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class MenuFragmentSubcomponentFactory implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent create(MenuFragment instance) {
            // Throws before constructing the subcomponent if the fragment is null.
            Preconditions.checkNotNull(instance);
            return new MenuFragmentSubcomponentImpl(instance);
        }
    }

    private final class ContentBuilderFragmentSubcomponentImpl implements FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent {
        private ContentBuilderFragmentSubcomponentImpl(ContentBuilderFragment instance) {
        }

        @Override
        public void inject(ContentBuilderFragment instance) {
            injectContentBuilderFragment(instance);
        }

        /**
         * Same three-member injection as the menu fragment. Keep these blocks in step when the
         * base fragment classes change, or some fragments will miss a member.
         */
        private ContentBuilderFragment injectContentBuilderFragment(ContentBuilderFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ContentBuilderFragmentSubcomponentFactory implements FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent create(
                ContentBuilderFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ContentBuilderFragmentSubcomponentImpl(instance);
        }
    }

    private final class ApprovalDetailFragmentSubcomponentImpl implements FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent {
        private ApprovalDetailFragmentSubcomponentImpl(ApprovalDetailFragment instance) {
        }

        @Override
        public void inject(ApprovalDetailFragment instance) {
            injectApprovalDetailFragment(instance);
        }

        /**
         * Same three-member injection as the other full subcomponents.
         */
        private ApprovalDetailFragment injectApprovalDetailFragment(ApprovalDetailFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ApprovalDetailFragmentSubcomponentFactory implements FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent create(
                ApprovalDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ApprovalDetailFragmentSubcomponentImpl(instance);
        }
    }

    private final class MapFragmentSubcomponentImpl implements FragmentModule_ContributeMapFragment.MapFragmentSubcomponent {
        private MapFragmentSubcomponentImpl(MapFragment instance) {
        }

        @Override
        public void inject(MapFragment instance) {
            injectMapFragment(instance);
        }

        /**
         * Same three-member injection as the other full subcomponents.
         */
        private MapFragment injectMapFragment(MapFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class MapFragmentSubcomponentFactory implements FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeMapFragment.MapFragmentSubcomponent create(MapFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MapFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Empty inject(). BadgeTutorialFragment receives no view model factory, HTTP client or
     * analytics from this component.
     */
    private final class BadgeTutorialFragmentSubcomponentImpl implements FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent {
        private BadgeTutorialFragmentSubcomponentImpl(BadgeTutorialFragment instance) {
        }

        @Override
        public void inject(BadgeTutorialFragment instance) {
        }

    }

    private final class BadgeTutorialFragmentSubcomponentFactory implements FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent create(BadgeTutorialFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BadgeTutorialFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * The SuperHomeFragment subcomponent performs the full three-member injection.
     */
    private final class SuperHomeFragmentSubcomponentImpl implements FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent {
        private SuperHomeFragmentSubcomponentImpl(SuperHomeFragment instance) {
        }

        @Override
        public void inject(SuperHomeFragment instance) {
            injectSuperHomeFragment(instance);
        }

        private SuperHomeFragment injectSuperHomeFragment(SuperHomeFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class SuperHomeFragmentSubcomponentFactory implements FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent create(SuperHomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SuperHomeFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * BlankAppFragment gets the same three members as the other full subcomponents.
     */
    private final class BlankAppFragmentSubcomponentImpl implements FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent {
        private BlankAppFragmentSubcomponentImpl(BlankAppFragment instance) {
        }

        @Override
        public void inject(BlankAppFragment instance) {
            injectBlankAppFragment(instance);
        }

        private BlankAppFragment injectBlankAppFragment(BlankAppFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class BlankAppFragmentSubcomponentFactory implements FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent create(BlankAppFragment instance) {
            Preconditions.checkNotNull(instance);
            return new BlankAppFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * FullBrowserFragment gets the same three members as the other full subcomponents.
     */
    private final class FullBrowserFragmentSubcomponentImpl implements FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent {
        private FullBrowserFragmentSubcomponentImpl(FullBrowserFragment instance) {
        }

        @Override
        public void inject(FullBrowserFragment instance) {
            injectFullBrowserFragment(instance);
        }

        private FullBrowserFragment injectFullBrowserFragment(FullBrowserFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class FullBrowserFragmentSubcomponentFactory implements FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent create(FullBrowserFragment instance) {
            Preconditions.checkNotNull(instance);
            return new FullBrowserFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Empty inject(). AppSwitcherFragment receives nothing from this component.
     */
    private final class AppSwitcherFragmentSubcomponentImpl implements FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent {
        private AppSwitcherFragmentSubcomponentImpl(AppSwitcherFragment instance) {
        }

        @Override
        public void inject(AppSwitcherFragment instance) {
        }

    }

    private final class AppSwitcherFragmentSubcomponentFactory implements FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent create(AppSwitcherFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AppSwitcherFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * ParkingTierFragment gets the full three-member injection, while ParkingFragment below gets
     * none.
     */
    private final class ParkingTierFragmentSubcomponentImpl implements FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent {
        private ParkingTierFragmentSubcomponentImpl(ParkingTierFragment instance) {
        }

        @Override
        public void inject(ParkingTierFragment instance) {
            injectParkingTierFragment(instance);
        }

        private ParkingTierFragment injectParkingTierFragment(ParkingTierFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ParkingTierFragmentSubcomponentFactory implements FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent create(ParkingTierFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ParkingTierFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Empty inject(). ParkingFragment fields stay as they were before the call.
     */
    private final class ParkingFragmentSubcomponentImpl implements FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent {
        private ParkingFragmentSubcomponentImpl(ParkingFragment instance) {
        }

        @Override
        public void inject(ParkingFragment instance) {
        }

    }

    private final class ParkingFragmentSubcomponentFactory implements FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent create(ParkingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ParkingFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * TransportationFragment gets the full three-member injection.
     */
    private final class TransportationFragmentSubcomponentImpl implements FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent {
        private TransportationFragmentSubcomponentImpl(TransportationFragment instance) {
        }

        @Override
        public void inject(TransportationFragment instance) {
            injectTransportationFragment(instance);
        }

        private TransportationFragment injectTransportationFragment(TransportationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TransportationFragmentSubcomponentFactory implements FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent create(TransportationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TransportationFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Empty inject(). VehicleDetailFragment receives no members here.
     */
    private final class VehicleDetailFragmentSubcomponentImpl implements FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent {
        private VehicleDetailFragmentSubcomponentImpl(VehicleDetailFragment instance) {
        }

        @Override
        public void inject(VehicleDetailFragment instance) {
        }

    }

    private final class VehicleDetailFragmentSubcomponentFactory implements FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent create(VehicleDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VehicleDetailFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * VehicleRegistrationFragment gets the full three-member injection.
     */
    private final class VehicleRegistrationFragmentSubcomponentImpl implements FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent {
        private VehicleRegistrationFragmentSubcomponentImpl(VehicleRegistrationFragment instance) {
        }

        @Override
        public void inject(VehicleRegistrationFragment instance) {
            injectVehicleRegistrationFragment(instance);
        }

        private VehicleRegistrationFragment injectVehicleRegistrationFragment(VehicleRegistrationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class VehicleRegistrationFragmentSubcomponentFactory implements FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent create(VehicleRegistrationFragment instance) {
            Preconditions.checkNotNull(instance);
            return new VehicleRegistrationFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Empty inject(). DatePickerFragment receives no members from this component.
     */
    private final class DatePickerFragmentSubcomponentImpl implements FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent {
        private DatePickerFragmentSubcomponentImpl(DatePickerFragment instance) {
        }

        @Override
        public void inject(DatePickerFragment instance) {
        }

    }

}

/*
 * Declares the map that ViewModelFactory reads: each abstract @Binds method adds one entry keyed
 * through ViewModelKey by a view model class, with a provider of that class as its value.
 * Returning ViewModel makes every value a Provider<ViewModel>, matching the Map<Class<out
 * ViewModel>, Provider<ViewModel>> that ViewModelFactory takes. Each parameter is the concrete
 * class, which Dagger must be able to build from that class's own binding. To add a view model,
 * add one method whose key and parameter name the same class; without an entry, ViewModelFactory
 * throws IllegalArgumentException for that class.
 */
package com.ixvivik.insidetesla.di

import androidx.lifecycle.ViewModel
import com.ixvivik.insidetesla.viewmodel.ApprovalDetailViewModel
import com.ixvivik.insidetesla.viewmodel.ApprovalFilterViewModel
import com.ixvivik.insidetesla.viewmodel.BadgeTutorialViewModel
import com.ixvivik.insidetesla.viewmodel.CmsViewModel
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel
import com.ixvivik.insidetesla.viewmodel.HomeViewModel
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel
import com.ixvivik.insidetesla.viewmodel.InboxViewModel
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel
import com.ixvivik.insidetesla.viewmodel.LearningViewModel
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel
import com.ixvivik.insidetesla.viewmodel.LoginViewModel
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel
import com.ixvivik.insidetesla.viewmodel.MapViewModel
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel
import com.ixvivik.insidetesla.viewmodel.MenuViewModel
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel
import com.ixvivik.insidetesla.viewmodel.ParkingViewModel
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel
import com.ixvivik.insidetesla.viewmodel.ScheduleDayDetailViewModel
import com.ixvivik.insidetesla.viewmodel.ScheduleDaysViewModel
import com.ixvivik.insidetesla.viewmodel.ScheduleMonthViewModel
import com.ixvivik.insidetesla.viewmodel.ScheduleViewModel
import com.ixvivik.insidetesla.viewmodel.SettingsViewModel
import com.ixvivik.insidetesla.viewmodel.SuperHomeViewModel
import com.ixvivik.insidetesla.viewmodel.TestFeedViewModel
import com.ixvivik.insidetesla.viewmodel.TimeOffDatesViewModel
import com.ixvivik.insidetesla.viewmodel.TimeOffDetailViewModel
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel
import com.ixvivik.insidetesla.viewmodel.TimeOffViewModel
import com.ixvivik.insidetesla.viewmodel.TimecardDayDetailViewModel
import com.ixvivik.insidetesla.viewmodel.TimecardViewModel
import com.ixvivik.insidetesla.viewmodel.TrackViewModel
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * One class-keyed map entry per view model, the same entries DaggerAppComponent builds for
 * ViewModelFactory.
 */
@Module
abstract class ViewModelModule {
    /**
     * Key class and parameter type must be the same: ViewModelFactory casts the provider's result
     * to the requested class, so ContactsAndLinksViewModel::class here must yield a
     * ContactsAndLinksViewModel.
     */
    @Binds @IntoMap @ViewModelKey(ContactsAndLinksViewModel::class)
    abstract fun bindContactsAndLinksViewModel(viewModel: ContactsAndLinksViewModel): ViewModel
    /**
     * With no body, the map value delegates straight to however CulinaryDetailViewModel is
     * provided, so unless that class is scoped each lookup builds a fresh instance.
     */
    @Binds @IntoMap @ViewModelKey(CulinaryDetailViewModel::class)
    abstract fun bindCulinaryDetailViewModel(viewModel: CulinaryDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(MobileBadgeViewModel::class)
    abstract fun bindMobileBadgeViewModel(viewModel: MobileBadgeViewModel): ViewModel
    /**
     * ViewModelFactory.create(EmployeeSearchViewModel::class.java) hits creators[modelClass] at
     * once and never reaches the subclass fallback.
     */
    @Binds @IntoMap @ViewModelKey(EmployeeSearchViewModel::class)
    abstract fun bindEmployeeSearchViewModel(viewModel: EmployeeSearchViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(HolidayViewModel::class)
    abstract fun bindHolidayViewModel(viewModel: HolidayViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(LocationSearchViewModel::class)
    abstract fun bindLocationSearchViewModel(viewModel: LocationSearchViewModel): ViewModel
    /**
     * Where a method sits in this list does not affect an exact lookup such as LoginViewModel's.
     */
    @Binds @IntoMap @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel
    /**
     * The method name plays no part in lookup; only the ViewModelKey value decides which request
     * reaches LearningViewModel.
     */
    @Binds @IntoMap @ViewModelKey(LearningViewModel::class)
    abstract fun bindLearningViewModel(viewModel: LearningViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(CmsViewModel::class)
    abstract fun bindCmsViewModel(viewModel: CmsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(MainTabViewModel::class)
    abstract fun bindMainTabViewModel(viewModel: MainTabViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TrackViewModel::class)
    abstract fun bindTrackViewModel(viewModel: TrackViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TestFeedViewModel::class)
    abstract fun bindTestFeedViewModel(viewModel: TestFeedViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ReleaseNotesViewModel::class)
    abstract fun bindReleaseNotesViewModel(viewModel: ReleaseNotesViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(MessagingViewModel::class)
    abstract fun bindMessagingViewModel(viewModel: MessagingViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(FeedbackViewModel::class)
    abstract fun bindFeedbackViewModel(viewModel: FeedbackViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(CoffeeEditorViewModel::class)
    abstract fun bindCoffeeEditorViewModel(viewModel: CoffeeEditorViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TimecardViewModel::class)
    abstract fun bindTimecardViewModel(viewModel: TimecardViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TimecardDayDetailViewModel::class)
    abstract fun bindTimecardDayDetailViewModel(viewModel: TimecardDayDetailViewModel): ViewModel
    /**
     * The four schedule entries are separate keys: a request for ScheduleViewModel::class returns
     * only ScheduleViewModel, even though ScheduleMonth, ScheduleDays and ScheduleDayDetail share
     * the prefix.
     */
    @Binds @IntoMap @ViewModelKey(ScheduleViewModel::class)
    abstract fun bindScheduleViewModel(viewModel: ScheduleViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ScheduleMonthViewModel::class)
    abstract fun bindScheduleMonthViewModel(viewModel: ScheduleMonthViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ScheduleDaysViewModel::class)
    abstract fun bindScheduleDaysViewModel(viewModel: ScheduleDaysViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ScheduleDayDetailViewModel::class)
    abstract fun bindScheduleDayDetailViewModel(viewModel: ScheduleDayDetailViewModel): ViewModel
    /**
     * Likewise TimeOff, TimeOffRequest, TimeOffDates and TimeOffDetail each resolve only through
     * their own key.
     */
    @Binds @IntoMap @ViewModelKey(TimeOffViewModel::class)
    abstract fun bindTimeOffViewModel(viewModel: TimeOffViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TimeOffRequestViewModel::class)
    abstract fun bindTimeOffRequestViewModel(viewModel: TimeOffRequestViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TimeOffDatesViewModel::class)
    abstract fun bindTimeOffDatesViewModel(viewModel: TimeOffDatesViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(TimeOffDetailViewModel::class)
    abstract fun bindTimeOffDetailViewModel(viewModel: TimeOffDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ItAnswersBarQueueViewModel::class)
    abstract fun bindItAnswersBarQueueViewModel(viewModel: ItAnswersBarQueueViewModel): ViewModel
    /**
     * Without this entry the module still compiles, but create(SettingsViewModel::class.java)
     * finds no exact key, falls to the subclass search and throws unless some other key extends
     * SettingsViewModel.
     */
    @Binds @IntoMap @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(RapidFireTestViewModel::class)
    abstract fun bindRapidFireTestViewModel(viewModel: RapidFireTestViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(VehicleRegistrationViewModel::class)
    abstract fun bindVehicleRegistrationViewModel(viewModel: VehicleRegistrationViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(VehicleDetailViewModel::class)
    abstract fun bindVehicleDetailViewModel(viewModel: VehicleDetailViewModel): ViewModel
    /**
     * Exact lookup means a request for InboxViewModel::class gets this entry even if other keys
     * below are assignable to it; the fallback runs only when no exact key exists.
     */
    @Binds @IntoMap @ViewModelKey(InboxViewModel::class)
    abstract fun bindInboxViewModel(viewModel: InboxViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(InboxApprovalsViewModel::class)
    abstract fun bindInboxApprovalsViewModel(viewModel: InboxApprovalsViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(InboxAllTasksViewModel::class)
    abstract fun bindInboxAllTasksViewModel(viewModel: InboxAllTasksViewModel): ViewModel
    /**
     * ViewModelProvider calls the factory only when its store holds no instance for the requested
     * key, so this provider runs once per store and key rather than on every lookup.
     */
    @Binds @IntoMap @ViewModelKey(TransportationViewModel::class)
    abstract fun bindTransportationViewModel(viewModel: TransportationViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ParkingViewModel::class)
    abstract fun bindParkingViewModel(viewModel: ParkingViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ParkingTierViewModel::class)
    abstract fun bindParkingTierViewModel(viewModel: ParkingTierViewModel): ViewModel
    /**
     * The map stores a provider, not an instance, so SuperHomeViewModel and its dependencies are
     * built at first request rather than when the map is created.
     */
    @Binds @IntoMap @ViewModelKey(SuperHomeViewModel::class)
    abstract fun bindSuperHomeViewModel(viewModel: SuperHomeViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(BadgeTutorialViewModel::class)
    abstract fun bindBadgeTutorialViewModel(viewModel: BadgeTutorialViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ApprovalFilterViewModel::class)
    abstract fun bindApprovalFilterViewModel(viewModel: ApprovalFilterViewModel): ViewModel
    /**
     * The KClass given to ViewModelKey becomes a Java Class key in the Dagger map, which is why
     * ViewModelFactory's Class-typed modelClass matches MapViewModel's entry.
     */
    @Binds @IntoMap @ViewModelKey(MapViewModel::class)
    abstract fun bindMapViewModel(viewModel: MapViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ApprovalDetailViewModel::class)
    abstract fun bindApprovalDetailViewModel(viewModel: ApprovalDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(ContentDetailViewModel::class)
    abstract fun bindContentDetailViewModel(viewModel: ContentDetailViewModel): ViewModel
    @Binds @IntoMap @ViewModelKey(MediaPlayerViewModel::class)
    abstract fun bindMediaPlayerViewModel(viewModel: MediaPlayerViewModel): ViewModel
    /**
     * New view models are added in this same form; the class is abstract, and Dagger reads only
     * these declarations.
     */
    @Binds @IntoMap @ViewModelKey(MenuViewModel::class)
    abstract fun bindMenuViewModel(viewModel: MenuViewModel): ViewModel
}

/*
 * Root singleton Dagger graph that joins the app, data, Firebase, network and view-model modules
 * with the dagger.android injector modules. The builder takes the App instance and the modules
 * whose constructors need arguments. The inject methods then fill the @Inject fields of objects
 * that Dagger does not create itself.
 */
package com.ixvivik.insidetesla.di

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.helper.NavigationManager
import com.ixvivik.insidetesla.viewmodel.BaseViewModel

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AndroidSupportInjectionModule::class,
    AppModule::class, ActivityModule::class, DataModule::class, FirebaseModule::class, FragmentModule::class,
    NetworkModule::class, ViewModelModule::class
])
interface AppComponent {
    @Component.Builder
    interface Builder {

        fun build(): AppComponent

        /**
         * Dagger cannot create modules whose constructors take arguments, so the builder has a
         * setter for each of them; FirebaseModule has a no-argument constructor, so Dagger creates
         * it itself.
         */
        fun appModule(appModule: AppModule): Builder

        @BindsInstance
        fun application(application: App): Builder

        fun dataModule(dataModule: DataModule): Builder

        fun networkModule(networkModule: NetworkModule): Builder
    }

    fun inject(application: App)

    fun inject(viewModel: BaseViewModel)

    fun inject(navigationManager: NavigationManager)
}

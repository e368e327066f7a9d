/*
 * Builds the HTTP stack: a disk response cache, a lenient Gson, one OkHttpClient.Builder, a
 * Retrofit that returns RxJava2 types, a Headers set, and an OkHttpClient that retries 401
 * responses. The default headers are fixed when the module is created, from the Session token and
 * impersonation id, unless the caller passes its own map. provideRetrofit and provideOkHttpClient
 * both configure the same singleton builder. Whatever one of them adds before the other calls
 * build() therefore ends up in both clients.
 */
package com.ixvivik.insidetesla.di

import android.app.Application
import android.os.Build

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvivik.insidetesla.helper.ConfigHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session

import dagger.Module
import dagger.Provides

import java.io.IOException
import java.util.HashMap

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class NetworkModule(
    private val baseUrl: String,
    private var headerMap: MutableMap<String, String>?) {

    private val TAG = "NetworkModule"
    var manufacturer: String?
    var model: String?

    init {
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        // A map passed by the caller is used as it is; either way headerMap is non-null after this
        // block, which the !! reads below rely on.
        if (headerMap == null) {
            headerMap = HashMap()
            // The token is read once here, so the interceptor keeps sending this value until a new
            // NetworkModule is created.
            headerMap?.put("Authorization", "Bearer " + Session.getAccessToken())

            // On a device reporting SDK_INT 34, the value ends with 'SDK 34)'.
            headerMap?.put("User-Agent", "Android "
                            + ConfigHelper.getDeviceName()
                            + "/2024.2.1 (com.ixvivik.inside Build:1170; SDK "
                            + Build.VERSION.SDK_INT + ")")
            if (StringHelper.hasValue(Session.getImpersonationId())) {
                headerMap?.put("u-imp-username", Session.getImpersonationId())
            }
        }
    }

    @Provides
    @Singleton
    internal fun provideHttpCache(application: Application): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB limit, widened to Long for Cache.
        val cacheSize = 10 * 1024 * 1024
        val cache = Cache(application.cacheDir, cacheSize.toLong())
        return cache
    }

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Lenient mode lets Gson accept non-standard JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        gsonBuilder.setLenient()
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    internal fun provideOkhttpClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(cache: Cache, gson: Gson, okHttpClientBuilder: OkHttpClient.Builder): Retrofit {

        okHttpClientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                var requestBuilder = originalRequest.newBuilder()
                // header() replaces any value with the same name, so these entries override
                // headers that a Retrofit call set itself.
                for ((key, value) in headerMap!!) {
                    requestBuilder = requestBuilder.header(key, value)
                }
                val request = requestBuilder.method(originalRequest.method, originalRequest.body).build()
                Firebase.crashlytics.log("Request URL: " + request.url)
                return chain.proceed(request)
            }
        })

        // With level NONE, requests pass through without being logged; this interceptor is added
        // after the header interceptor, so a higher level would show the requests with those
        // headers applied.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        okHttpClientBuilder.cache(cache)
        val okHttpClient = okHttpClientBuilder.addInterceptor(logging).build()

        // A baseUrl with a path must end in '/', or Retrofit.Builder.baseUrl throws.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()

    }

    @Provides
    @Singleton
    fun provideHeaders(): Headers {
        val headerBuilder = Headers.Builder()
        // Headers.Builder rejects names or values containing characters OkHttp disallows, so a bad
        // entry throws here when the binding is first requested.
        for ((key, value) in headerMap!!) {
            headerBuilder.add(key, value)
        }
        return headerBuilder.build()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache, headers: Headers,
                                     okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        okHttpClientBuilder.cache(cache)
        // The authenticator runs after a 401 response. Returning a request makes OkHttp retry it
        // with this fixed set, built from headerMap, and the current access token applied over
        // its own headers. Returning null ends the retries when the token has not changed.
        val okHttpClient = okHttpClientBuilder.authenticator { route, response ->
            val requestBuilder = response.request.newBuilder()
            for ((name, value) in headers) {
                requestBuilder.header(name, value)
            }
            val authorization = "Bearer " + Session.getAccessToken()
            // Example: a request sent with 'Bearer abc' after the token changed to 'xyz' is
            // retried with 'Bearer xyz'; if that retry also gets a 401, the values match and null
            // is returned.
            if (authorization == response.request.header("Authorization")) null
            else requestBuilder.header("Authorization", authorization).build()
        }
                .build()
        return okHttpClient
    }

}

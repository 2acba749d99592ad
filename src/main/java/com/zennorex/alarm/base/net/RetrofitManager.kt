package com.zennorex.alarm.base.net

import com.zennorex.alarm.R
import com.zennorex.alarm.base.configuration.AlarmApplication
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's server. Its base URL is the string resource server_base_url; the system property
 * "alarm.server" overrides it.
 */
object RetrofitManager {
    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("alarm.server")
                ?: AlarmApplication.context.getString(R.string.server_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

package injection

import android.app.Activity
import account.AccountAuthInterceptor
import com.privomex.rewards.screen.RewardsContent
import com.privomex.stampcards.api.network.StampCardsService
import com.renvalio.di.AppComponent
import dagger.hilt.EntryPoints
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Injects the rewards feature from the app's graph: [RewardsContent.singleton] gets the stamp-card
 * service (the signed-in account's token on the calls that ask for it) and the country's tenant.
 */
object Injector {
    fun inject(activity: Activity) {
        val app = EntryPoints.get(activity.applicationContext, AppComponent::class.java) as AppComponent
        val service = Retrofit.Builder()
            .baseUrl(app.appConfiguration().environment.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AccountAuthInterceptor(app.accountStore())).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(StampCardsService::class.java)
        RewardsContent.singleton = RewardsContent(service, app.countryCode().name.lowercase())
    }
}

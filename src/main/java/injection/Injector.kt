package injection

import android.app.Activity
import android.content.Context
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
        RewardsContent.singleton = rewardsContent(activity.applicationContext)
    }

    /** The rewards content (stamp cards) of the app's account and country. */
    fun rewardsContent(context: Context): RewardsContent {
        val app = EntryPoints.get(context, AppComponent::class.java) as AppComponent
        val service = Retrofit.Builder()
            .baseUrl(app.appConfiguration().environment.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(AccountAuthInterceptor(app.accountStore())).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(StampCardsService::class.java)
        return RewardsContent(service, app.countryCode().name.lowercase())
    }
}

package com.renvalio.location.api.geo.service

import com.renvalio.location.api.model.api.jet.ApiGeocodingDetailsResult
import com.renvalio.location.api.model.api.jet.ApiGeocodingRequest
import com.renvalio.location.api.model.api.jet.ApiGeocodingResult
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface JetGeolocationService {

    /**
     * The empty companion lets other code declare extension functions on
     * JetGeolocationService.Companion.
     */
    companion object

    /**
     * Get the best guess reverse geocoded address.
     * @param tenant the tenant id used for api path.
     * @param latlong lat,long.
     * @param googleTypes expected address types.
     * @return the [ApiGeocodingResult].
     */
    @ApiCall
    @GET("geocode/{tenant}/reverse")
    @Headers("Error-Reponse: true")
    suspend fun getBestGuessReverseGeocodedAddress(
        @Path("tenant") tenant: String,
        @Query("latlong") latlong: String,
        @Query("googleTypes") googleTypes: String? = null
    ): ApiGeocodingResult

    /**
     * Get the best guess forward geocoded address.
     *
     * @param tenant the tenant id used for api path.
     * @param locationBias latitude and longitude.
     * @param isGlobalSearchEnabled whether global address search is enabled.
     * @param geocodingRequest request to be sent to the server.
     * @return the [ApiGeocodingResult].
     */
    @ApiCall
    @Headers("Error-Reponse: true")
    @POST("geocode/{tenant}")
    suspend fun getBestGuessForwardGeocodedAddress(
        @Header("x-je-clientlatlon") locationBias: String?,
        @Header("x-je-globaladdresssearch") isGlobalSearchEnabled: Boolean?,
        @Path("tenant") tenant: String,
        @Body geocodingRequest: ApiGeocodingRequest
    ): ApiGeocodingResult

    /**
     * Get forward geocoding addresses.
     *
     * @param tenant the tenant id used for api path.
     * @param locationBias latitude and longitude.
     * @param geocodingRequest request to be sent to the server.
     * @return the [ApiGeocodingDetailsResult].
     */
    @ApiCall
    @Headers(
        "Error-Reponse: true",
        "x-je-globaladdresssearch: true"
    )
    /**
     * Unlike the best-guess forward call, this endpoint always sends the global address search
     * header as true, and callers cannot turn it off.
     */
    @POST("geocode/detailed/{tenant}")
    suspend fun getGeocodedAddressSuggestionsForAddress(
        @Header("x-je-clientlatlon") locationBias: String?,
        @Path("tenant") tenant: String,
        @Body geocodingRequest: ApiGeocodingRequest
    ): ApiGeocodingDetailsResult
}

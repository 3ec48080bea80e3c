/*
 * Suspending Retrofit GET for VersionInformation; the leading slash resolves /android/{fileName}
 * from the base URL's host root.
 */
package com.renvalio.versionstatus.api.client

import retrofit2.http.GET
import retrofit2.http.Path
import versionmodel.VersionInformation

internal interface ApplicationVersionService {

    @GET("/android/{fileName}")
    suspend fun getInformation(@Path("fileName") fileName: String): VersionInformation
}

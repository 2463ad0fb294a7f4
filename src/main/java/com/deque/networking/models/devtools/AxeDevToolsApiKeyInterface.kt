/*
 * Declares Retrofit endpoints for the attest service that authenticate with an X-Api-Key header
 * instead of a bearer token. Each suspend call names its route and returns its outcome wrapped in
 * Result. Stored results are addressed by the userId, packageName and resultId path triple. The
 * header name matches AuthSource.API_KEY_HEADER but is written out literally in every annotation.
 */
package com.deque.networking.models.devtools

import com.deque.networking.models.devtools.serializable.AxeResult
import com.deque.networking.models.devtools.serializable.AxeDevToolsResultKey
import com.deque.networking.models.devtools.serializable.AxeDevToolsResultSummary
import com.deque.networking.models.devtools.serializable.AxeDevToolsResultSummaryResponse
import com.deque.networking.models.devtools.serializable.UserInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("FunctionName", "LongParameterList")
internal interface AxeDevToolsApiKeyInterface {
    /**
     * A null key makes Retrofit drop the header, so the request carries no API key from this
     * parameter.
     */
    @POST("/attest/result/axe")
    @Headers("Content-Type: application/json")
    suspend fun uploadResult(
        @Header("X-Api-Key") key: String?,
        @Body axeResult: AxeResult
    ): Result<AxeDevToolsResultKey>

    /**
     * This overload has no key parameter, and its body is nullable, unlike the keyed overload.
     */
    @POST("/attest/result/axe")
    @Headers("Content-Type: application/json")
    suspend fun uploadResult(
        @Body axeResult: AxeResult?,
    ): Result<AxeDevToolsResultKey>

    @DELETE("/attest/result/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun deleteResult(
        @Header("X-Api-Key") key: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String
    ): Result<Unit?>

    @GET("/attest/result/axe/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun getAxeDevToolsResultAxe(
        @Header("X-Api-Key") key: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String
    ): Result<AxeResult>

    /**
     * Tags go in the JSON body as a set, so duplicates collapse before sending; the response is a
     * result key.
     */
    @POST("/attest/result/tag/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun postAxeDevToolsResultTag(
        @Header("X-Api-Key") key: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String,
        @Body tags: Set<String>?
    ): Result<AxeDevToolsResultKey>

    @GET("/attest/results/summaries")
    @Headers("Content-Type: application/json")
    suspend fun getSummariesByUser(
        @Header("X-Api-Key") key: String?,
        @Query("user") user: String,
    ): Result<List<AxeDevToolsResultSummary>>

    /**
     * Only this route sends text/plain, with the scan name as the raw body.
     */
    @PUT("/attest/results/summaries/{userId}/{packageName}/{resultId}/name")
    @Headers("Content-Type: text/plain")
    suspend fun setScanName(
        @Header("X-Api-Key") key: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String,
        @Body scanName: String
    ): Result<AxeDevToolsResultSummaryResponse>

    /**
     * Sets no Content-Type header, as this GET carries no body.
     */
    @GET("/attest/user")
    suspend fun getUserInfo(
        @Header("X-Api-Key") key: String?
    ): Result<UserInfo>
}

/*
 * Declares Retrofit endpoints for the attest service that authenticate with a bearer value in the
 * authorization header. Retrofit builds the implementation, and each call is a suspend function
 * whose outcome comes back wrapped in Result. Stored results are addressed by the userId,
 * packageName and resultId path triple, which the delete, fetch, tag and rename routes share. It
 * mirrors AxeDevToolsApiKeyInterface route for route, differing only in the header each call
 * sends.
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

internal interface AxeDevToolsAccessTokenInterface {
    /**
     * The header value is sent exactly as given, so the caller must include any Bearer prefix;
     * Retrofit omits the header when the value is null.
     */
    @POST("/attest/result/axe")
    @Headers("Content-Type: application/json")
    suspend fun uploadResult(
        @Header("authorization") bearerToken: String?,
        @Body axeResult: AxeResult
    ): Result<AxeDevToolsResultKey>

    /**
     * This overload has no auth parameter, so the call adds no authorization header itself.
     */
    @POST("/attest/result/axe")
    @Headers("Content-Type: application/json")
    suspend fun uploadResult(
        @Body axeResult: AxeResult?
    ): Result<AxeDevToolsResultKey>

    /**
     * The header is spelled Authorization here; HTTP header names are case-insensitive, so it
     * matches the lowercase form used elsewhere.
     */
    @DELETE("/attest/result/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun deleteResult(
        @Header("Authorization") bearerToken: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String
    ): Result<Unit?>

    @GET("/attest/result/axe/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun getAxeDevToolsResultAxe(
        @Header("Authorization") bearerToken: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String
    ): Result<AxeResult>

    @POST("/attest/result/tag/{userId}/{packageName}/{resultId}")
    @Headers("Content-Type: application/json")
    suspend fun postAxeDevToolsResultTag(
        @Header("authorization") bearerToken: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String,
        @Body tags: Set<String>?
    ): Result<AxeDevToolsResultKey>

    @GET("/attest/results/summaries")
    @Headers("Content-Type: application/json")
    suspend fun getSummariesByUser(
        @Header("authorization") bearerToken: String?,
        @Query("user") user: String,
    ): Result<List<AxeDevToolsResultSummary>>

    /**
     * Sends the name as a text/plain body rather than JSON, and answers with a result summary.
     */
    @PUT("/attest/results/summaries/{userId}/{packageName}/{resultId}/name")
    @Headers("Content-Type: text/plain")
    suspend fun setScanName(
        @Header("authorization") bearerToken: String?,
        @Path("userId") userId: String,
        @Path("packageName") packageName: String,
        @Path("resultId") resultId: String,
        @Body scanName: String
    ): Result<AxeDevToolsResultSummaryResponse>

    @GET("/attest/user")
    suspend fun getUserInfo(
        @Header("authorization") bearerToken: String?
    ): Result<UserInfo>
}

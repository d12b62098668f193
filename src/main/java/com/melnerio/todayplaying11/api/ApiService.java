/*
 * Declares the server calls as Retrofit methods; each sends a form-encoded POST with named fields
 * and parses the reply into the model type in its return value.
 */
package com.melnerio.todayplaying11.api;

import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.models.MatchDetailResponse;
import com.melnerio.todayplaying11.models.MatchListResponse;
import com.melnerio.todayplaying11.models.MatchResultResponse;
import com.melnerio.todayplaying11.models.ScorecardResponse;
import com.melnerio.todayplaying11.models.StatusResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST()
    retrofit2.Call<ScorecardResponse> getMatchSummary(@Url String baseUrl, @retrofit2.http.Field("matchId") String matchId);

    @FormUrlEncoded
    @POST()
    retrofit2.Call<MatchListResponse> getTeamDetails(@Url String baseUrl, @retrofit2.http.Field("teamName") String teamName, @retrofit2.http.Field("matchId") String matchId);

    /**
     * Posts the match id, device id and player name in one body, and the reply is parsed as a
     * StatusResponse.
     */
    @FormUrlEncoded
    @POST()
    retrofit2.Call<StatusResponse> submitPlayerSelection(@Url String baseUrl, @retrofit2.http.Field("matchId") String matchId, @retrofit2.http.Field("deviceId") String deviceId, @retrofit2.http.Field("playerName") String playerName);

    @FormUrlEncoded
    @POST()
    retrofit2.Call<MatchResultResponse> getSquad(@Url String baseUrl, @retrofit2.http.Field("matchId") String matchId);

    @FormUrlEncoded
    @POST()
    retrofit2.Call<HomeResponse> registerDevice(@Url String baseUrl, @retrofit2.http.Field("deviceId") String deviceId, @retrofit2.http.Field("fcmToken") String token);

    @FormUrlEncoded
    @POST()
    retrofit2.Call<MatchDetailResponse> getUserSelection(@Url String baseUrl, @retrofit2.http.Field("matchId") String matchId, @retrofit2.http.Field("deviceId") String deviceId);

}

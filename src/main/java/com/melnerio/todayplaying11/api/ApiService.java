package com.melnerio.todayplaying11.api;

import com.melnerio.todayplaying11.models.HomeResponse;
import com.melnerio.todayplaying11.models.MatchDetailResponse;
import com.melnerio.todayplaying11.models.MatchListResponse;
import com.melnerio.todayplaying11.models.MatchResultResponse;
import com.melnerio.todayplaying11.models.ScorecardResponse;
import com.melnerio.todayplaying11.models.StatusResponse;

import j.q.d_2;
import j.q.l;
import j.q.u;

public interface ApiService {

    @d_2
    @l()
    j.b<ScorecardResponse> getMatchSummary(@u String baseUrl, @j.q.b("matchId") String matchId);

    @d_2
    @l()
    j.b<MatchListResponse> getTeamDetails(@u String baseUrl, @j.q.b("teamName") String teamName, @j.q.b("matchId") String matchId);

    @d_2
    @l()
    j.b<StatusResponse> submitPlayerSelection(@u String baseUrl, @j.q.b("matchId") String matchId, @j.q.b("deviceId") String deviceId, @j.q.b("playerName") String playerName);

    @d_2
    @l()
    j.b<MatchResultResponse> getSquad(@u String baseUrl, @j.q.b("matchId") String matchId);

    @d_2
    @l()
    j.b<HomeResponse> registerDevice(@u String baseUrl, @j.q.b("deviceId") String deviceId, @j.q.b("fcmToken") String token);

    @d_2
    @l()
    j.b<MatchDetailResponse> getUserSelection(@u String baseUrl, @j.q.b("matchId") String matchId, @j.q.b("deviceId") String deviceId);

}

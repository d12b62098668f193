/*
 * Describes the match list payload for Gson. Each @SerializedName ties a JSON key to a field, so
 * keys such as exp_end_time, match_desc and s_team1Name land in the camel-case fields expEndTime,
 * matchDesc and sTeam1Name. Only the Result list is exposed, and each MatchListItem exposes a few
 * of its fields through getters. Unlike the other responses, status here is an int.
 */
package com.melnerio.todayplaying11.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchListResponse {
    public List<MatchListItem> getResult() {
        return Result;
    }

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String msg;


    /**
     * Starts as an empty ArrayList, so when the Result key is absent from the JSON getResult
     * returns an empty list rather than null; an explicit JSON null still replaces it with null.
     */
    @SerializedName("Result")
    private List<MatchListItem> Result = new ArrayList<>();

    /**
     * Match summary row. Gson fills every annotated field, but only matchDesc, the two short team
     * names, id, matchTitle, matchStarttime and the two team images can be read through getters;
     * news, squads, player fields and the other image URLs stay private.
     */
    public static class MatchListItem {

        @SerializedName("id")
        private String id;
        @SerializedName("exp_end_time")
        private String expEndTime;
        @SerializedName("matchTitle")
        private String matchTitle;
        @SerializedName("matchStarttime")
        private String matchStarttime;
        @SerializedName("team1Name")
        private String team1Name;
        @SerializedName("team1News")
        private String team1News;
        @SerializedName("team1squard")
        private String team1squard;
        @SerializedName("team1player")
        private String team1player;
        @SerializedName("team2Name")
        private String team2Name;
        @SerializedName("team2News")
        private String team2News;
        @SerializedName("team2squard")
        private String team2squard;
        @SerializedName("team2player")
        private String team2player;
        @SerializedName("match_desc")
        private String matchDesc;
        @SerializedName("s_team1Name")
        private String sTeam1Name;
        @SerializedName("s_team2Name")
        private String sTeam2Name;
        @SerializedName("dream11teamimageUrlthumb")
        private String dream11teamimageUrlthumb;

        @SerializedName("riskyplayer")
        private String riskyplayer;

        @SerializedName("impplayerteam1")
        private String impplayerteam1;

        @SerializedName("impplayerteam2")
        private String impplayerteam2;

        @SerializedName("is_publish")
        private String isPublish;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("dream11teamimageUrl")
        private String dream11teamimageUrl;
        @SerializedName("team1Image")
        private String team1Image;

        @SerializedName("team2Image")
        private String team2Image;

        public String getMatchDesc() {
            return matchDesc;
        }

        public String getSTeam1Name() {
            return sTeam1Name;
        }

        public String getSTeam2Name() {
            return sTeam2Name;
        }


        public String getId() {
            return id;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public String getMatchStarttime() {
            return matchStarttime;
        }

        public String getTeam1Image() {
            return team1Image;
        }

        public String getTeam2Image() {
            return team2Image;
        }

    }


}

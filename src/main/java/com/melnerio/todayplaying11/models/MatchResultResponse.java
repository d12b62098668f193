/*
 * Gson model for a match result payload whose result list holds rows with an id, a matchId, a team
 * image URL and a createDate.
 */
package com.melnerio.todayplaying11.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchResultResponse {
    public List<MatchResultItem> getResult() {
        return result;
    }

    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("result")
    private List<MatchResultItem> result;

    /**
     * Only dream11teamimageUrl has a getter; id, matchId and createDate are filled but cannot be
     * read from outside.
     */
    public static class MatchResultItem {
        public String getDream11teamimageUrl() {
            return dream11teamimageUrl;
        }

        @SerializedName("id")
        private String id;

        @SerializedName("matchId")
        private String matchId;

        @SerializedName("dream11teamimageUrl")
        private String dream11teamimageUrl;

        @SerializedName("createDate")
        private String createDate;
    }
}

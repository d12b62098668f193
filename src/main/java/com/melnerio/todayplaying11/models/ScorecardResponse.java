/*
 * Gson model for a scorecard: a match status, nested batting and bowling tables, and status and
 * msg fields. Batting and Bowling are lists of lists of per-player rows, and each batter row can
 * carry its own list of inning info entries. Values stay Strings as delivered, so figures such as
 * runs, strike rate and economy are left to callers to parse.
 */
package com.melnerio.todayplaying11.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScorecardResponse {
    public String getMatchStatus() {
        return matchStatus;
    }

    @SerializedName("matchStatus")
    private String matchStatus;

    public List<List<BatterStat>> getBatting() {
        return Batting;
    }

    /**
     * Two-level list in which each inner list is one group of BatterStat rows; getBatting returns
     * the outer list directly, so it is null when the key is absent.
     */
    @SerializedName("Batting")
    private List<List<BatterStat>> Batting;

    @SerializedName("Bowling")
    private List<List<BowlerStat>> Bowling;

    /**
     * The JSON keys ball, sixs, sr and extratext are read through getBalls, getSixes,
     * getStrikeRate and getDescription, so getter names do not match the keys.
     */
    public static class BatterStat {
        public String getStrikeRate() {
            return sr;
        }

        @SerializedName("name")
        private String name;

        @SerializedName("runs")
        private String runs;

        @SerializedName("ball")
        private String ball;

        @SerializedName("fours")
        private String fours;

        @SerializedName("sixs")
        private String sixs;

        @SerializedName("sr")
        private String sr;

        @SerializedName("status")
        private String status;

        @SerializedName("extratext")
        private String extratext;

        @SerializedName("inningInfo")
        private List<InningInfo> inningInfo;

        public String getName() {
            return name;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return ball;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixs;
        }

        public String getStatus() {
            return status;
        }

        public String getDescription() {
            return extratext;
        }

        public List<InningInfo> getInnings() {
            return inningInfo;
        }

        public static class InningInfo {
            @SerializedName("inningTitle")
            private String inningTitle;

            public String getScore() {
                return inningScore;
            }

            @SerializedName("inningScore")
            private String inningScore;

            public String getTitle() {
                return inningTitle;
            }
        }
    }

    /**
     * The keys over, medan, wicket and eco map to getOvers, getMaidens, getWickets and getEconomy;
     * nb and wd are filled but have no getter.
     */
    public static class BowlerStat {
        @SerializedName("name")
        private String name;

        @SerializedName("over")
        private String over;

        @SerializedName("medan")
        private String medan;

        @SerializedName("runs")
        private String runs;

        @SerializedName("wicket")
        private String wicket;

        @SerializedName("eco")
        private String eco;

        @SerializedName("nb")
        private String nb;

        @SerializedName("wd")
        private String wd;

        public String getName() {
            return name;
        }

        public String getOvers() {
            return over;
        }

        public String getMaidens() {
            return medan;
        }

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wicket;
        }

        public String getEconomy() {
            return eco;
        }
    }




    public List<List<BowlerStat>> getBowling() { return Bowling; }

    /**
     * status and msg are deserialized but, unlike matchStatus, have no getters.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;
}

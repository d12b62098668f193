/*
 * Holds the match detail payload: a status and message, a Result list of MatchDetail entries, and
 * four statistics lists split into team1 and team2 batting and bowling. Each MatchDetail nests
 * live squad rows and caption poll entries and carries three int fields alongside its String
 * fields. Parcelable support carries only status and msg, written and read in that order, so
 * Result and the statistics lists are null in a rebuilt copy. Because the Parcel constructor is
 * private, code outside the class reaches it only through CREATOR.
 */
package com.melnerio.todayplaying11.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchDetailResponse implements Parcelable {

    public List<MatchDetail> getResult() {
        return Result;
    }

    /**
     * The field name starts with a capital R, unlike the other fields; getResult returns it as is,
     * so a null list stays null.
     */
    public List<MatchDetail> Result;

    public String getStatus() {
        return status;
    }

    public String status;

    public String msg;

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates a typed
     * array of the given size.
     */
    public static final Creator<MatchDetailResponse> CREATOR = new Creator<MatchDetailResponse>() {
        @Override
        public MatchDetailResponse createFromParcel(Parcel in) {
            return new MatchDetailResponse(in);
        }

        @Override
        public MatchDetailResponse[] newArray(int size) {
            return new MatchDetailResponse[size];
        }
    };

    public List<Team1BattingStat> getTeam1battingstat() {
        return team1battingstat;
    }

    /**
     * The four statistics lists sit at the top level rather than inside a MatchDetail, so this
     * class does not tie them to any particular entry of Result.
     */
    public List<Team1BattingStat> team1battingstat;



    public List<Team2BattingStat> getTeam2battingstat() {
        return team2battingstat;
    }

    public List<Team2BattingStat> team2battingstat;


    public List<Team2BowlingStat> getTeam2bowlingstat() {
        return team2bowlingstat;
    }

    public List<Team2BowlingStat> team2bowlingstat;


    public List<Team1BowlingStat> getTeam1bowlingstat() {
        return team1bowlingstat;
    }

    public List<Team1BowlingStat> team1bowlingstat;

    /**
     * Writes status then msg only; Result and the four statistics lists are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
    }

    /**
     * 0 marks that the parcel content has no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Full match entry. isLastMatches, totalVotes and pollingPopupshoworNot are ints, so they read
     * 0 until set, while every other scalar is a String that may be null.
     */
    public static class MatchDetail {

        public String getId() {
            return id;
        }


        public String id;

        public String matchTitle;

        public String matchType;

        public int isLastMatches;

        public int getTotalVotes() {
            return totalVotes;
        }

        /**
         * The only field in MatchDetail with a setter, so callers can change it after the object
         * is filled; getPollingPopupshoworNot returns whatever value was stored last.
         */
        public int pollingPopupshoworNot;

        public void setPollingPopupshoworNot(int pollingPopupshoworNot) {
            this.pollingPopupshoworNot = pollingPopupshoworNot;
        }

        public int totalVotes;


        public String matchStarttime;

        public String team1Image;

        public String team1Name;

        public String team1News;

        public String team1squard;

        public String team1player;

        public String team2Image;

        public String team2Name;

        public String team2News;

        public String team2squard;

        public String team2player;

        public String match_desc;

        public String s_team1Name;

        public String s_team2Name;

        public String dream11teamimageUrl;

        public String dream11teamimageUrlthumb;

        public String matchPitchReport;

        public String matchPreview;

        public String viewliveScore;

        public String exp_end_time;


        public String riskyplayer;

        public String impplayerteam1;

        public String impplayerteam2;

        public String is_publish;

        public String createDate;

        public String otherCaptionChoice;

        /**
         * Can be null; getLivematchdata returns the list as is.
         */
        public List<LivePlayingSquad> livematchdata;



        /**
         * Poll rows with one player name each; getCaptionPolling returns the list as is, so it may
         * be null.
         */
        public List<CaptionPoll> captionPolling;

        public int getIsLastMatches() {
            return isLastMatches;
        }

        public List<CaptionPoll> getCaptionPolling() {
            return captionPolling;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getMatchPreview() {
            return matchPreview;
        }

        public String getMatchPitchReport() {
            return matchPitchReport;
        }


        public List<LivePlayingSquad> getLivematchdata() {
            return livematchdata;
        }

        public String getSTeam1Name() {
            return s_team1Name;
        }

        public String getLatestupdate() {
            return latestupdate;
        }

        public String latestupdate;

        public int getPollingPopupshoworNot() {
            return pollingPopupshoworNot;
        }

        public String getTeam1Image() {
            return team1Image;
        }

        public String getTeam2Image() {
            return team2Image;
        }

        public String getTeam1Name() {
            return team1Name;
        }

        public String getTeam2Name() {
            return team2Name;
        }

        public String getTeam1News() {
            return team1News;
        }

        public String getTeam2News() {
            return team2News;
        }

        public String getTeam1squard() {
            return team1squard;
        }

        public String getTeam2squard() {
            return team2squard;
        }

        public String getTeam1player() {
            return team1player;
        }

        public String getTeam2player() {
            return team2player;
        }

        public String getSTeam2Name() {
            return s_team2Name;
        }

        public String getDream11teamimageUrl() {
            return dream11teamimageUrl;
        }

        public String getRiskyplayer() {
            return riskyplayer;
        }

        public String getImpplayerteam1() {
            return impplayerteam1;
        }

        public String getImpplayerteam2() {
            return impplayerteam2;
        }

        public String getOtherCaptionChoice() {
            return otherCaptionChoice;
        }

        /**
         * One caption poll row. count is a String while selectedPercentage is a double that
         * defaults to 0.0 when unset; nothing here links the two, so a count of "30" does not by
         * itself change the percentage.
         */
        public static class CaptionPoll {

            public String id;

            public String playerName;

            public String count;

            public String getPlayerName() {
                return playerName;
            }

            public double getSelectedPercentage() {
                return selectedPercentage;
            }

            public double selectedPercentage;

            public String matchId;
        }

        /**
         * Live squad row with the same field set as HomeResponse.MatchItem.LiveMatchScore; each
         * team's playing11 list is kept as a single String.
         */
        public static class LivePlayingSquad {
            public String matchTitle;
            public String matchDesc;
            public String matchStatus;
            public String  s_team1Name;
            public String  s_team2Name;
            public String team1Name;

            public String team1playing11;

            public String team2playing11;

            public String team2Name;


            public String battingScore;
            public String bowlingScore;
            public String prev_overs;
            public String matchState;

        }
    }


    /**
     * Reads status then msg in the order writeToParcel writes them; every other field stays at its
     * default, null for the lists and 0 for none since no ints exist at this level.
     */
    private MatchDetailResponse(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
    }

    /**
     * Per-player batting row for team1. All fields are private Strings with no setters; only
     * playerName, pAvrage, pMatch, pRuns and pbattingIng have getters, so id, createdDate,
     * matchId, pOver, pWkt, pbowlingIng, teamName, isbatter and isbowler cannot be read from
     * outside.
     */
    public static class Team1BattingStat {
        private String id;
        private String createdDate;
        private String matchId;
        private String pAvrage;
        public String getPlayerName() {
            return playerName;
        }

        private String playerName;

        public String getPAvrage() {
            return pAvrage;
        }

        public String getPMatch() {
            return pMatch;
        }

        public String getPRuns() {
            return pRuns;
        }

        public String getPbattingIng() {
            return pbattingIng;
        }

        private String pMatch;
        private String pOver;

        private String pRuns;
        private String pWkt;
        private String pbattingIng;
        private String pbowlingIng;

        private String teamName;
        private String isbatter;
        private String isbowler;

    }

    /**
     * Per-player bowling row for team1, with the same private fields as Team1BattingStat but a
     * different set of getters: playerName, pMatch, pbowlingIng, pWkt and pOver, so pAvrage and
     * pRuns stay hidden here.
     */
    public static class Team1BowlingStat {
        private String id;
        private String createdDate;
        private String matchId;

        private String pAvrage;
        public String getPlayerName() {
            return playerName;
        }

        private String playerName;

        public String getPMatch() {
            return pMatch;
        }

        public String getPbowlingIng() {
            return pbowlingIng;
        }

        public String getPWkt() {
            return pWkt;
        }

        public String getPOver() {
            return pOver;
        }

        private String pMatch;
        private String pOver;

        private String pRuns;
        private String pWkt;
        private String pbattingIng;
        private String pbowlingIng;

        private String teamName;
        private String isbatter;
        private String isbowler;

    }

    /**
     * Same fields and getters as Team1BattingStat, kept as a separate type for team2 rows.
     */
    public static class Team2BattingStat {
        private String id;
        private String createdDate;
        private String matchId;
        private String pAvrage;
        public String getPlayerName() {
            return playerName;
        }

        private String playerName;

        public String getPAvrage() {
            return pAvrage;
        }

        public String getPMatch() {
            return pMatch;
        }

        public String getPRuns() {
            return pRuns;
        }

        public String getPbattingIng() {
            return pbattingIng;
        }

        private String pMatch;
        private String pOver;

        private String pRuns;
        private String pWkt;
        private String pbattingIng;
        private String pbowlingIng;

        private String teamName;
        private String isbatter;
        private String isbowler;


    }

    /**
     * Same fields and getters as Team1BowlingStat, kept as a separate type for team2 rows.
     */
    public static class Team2BowlingStat {
        private String id;
        private String createdDate;
        private String matchId;

        private String pAvrage;
        public String getPlayerName() {
            return playerName;
        }

        private String playerName;


        public String getPMatch() {
            return pMatch;
        }

        public String getPbowlingIng() {
            return pbowlingIng;
        }

        public String getPWkt() {
            return pWkt;
        }

        public String getPOver() {
            return pOver;
        }

        private String pMatch;
        private String pOver;

        private String pRuns;
        private String pWkt;
        private String pbattingIng;
        private String pbowlingIng;

        private String teamName;
        private String isbatter;
        private String isbowler;

    }
}

/*
 * Holds the home screen payload: a status and message, a list of banners, a list of match items
 * each with nested live score rows, and a list of app settings. Fields are public and mostly read
 * directly, with getters for a subset. Parcelable support covers only status and msg:
 * writeToParcel writes them in that order and the Parcel constructor reads them back in the same
 * order, so a copy rebuilt from a Parcel has banners, result and setting all null. Every scalar
 * value, including times, flags and ids, is kept as a String, so callers parse them themselves.
 */
package com.melnerio.todayplaying11.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeResponse implements Parcelable {


    public String getStatus() {
        return status;
    }

    public String status;


    public String msg;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Banner> banners = null;

    public  List<MatchItem> result;

    public List<AppSettings> setting;


    public List<AppSettings> getSetting() {
        return setting;
    }

    public List<MatchItem> getResult() {

        return result;

    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an empty typed array of
     * the requested size.
     */
    public static final Creator<HomeResponse> CREATOR = new Creator<HomeResponse>() {
        @Override
        public HomeResponse createFromParcel(Parcel in) {
            return new HomeResponse(in);
        }

        @Override
        public HomeResponse[] newArray(int size) {
            return new HomeResponse[size];
        }
    };

    /**
     * Reads status then msg, mirroring the write order in writeToParcel; swapping either side
     * would put the message into status. The list fields are not read, so they keep their initial
     * null.
     */
    protected HomeResponse(Parcel in) {
        this.status = in.readString();
        this.msg = in.readString();
    }


    /**
     * One match entry, with its two sides described by parallel team1 and team2 fields and an
     * optional list of nested live score rows.
     */
    public static class MatchItem {

        public String id;
        public String exp_end_time;
        public String matchTitle;
        public String matchType;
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
        public String dream11teamimageUrlthumb;
        public String riskyplayer;
        public String impplayerteam1;

        public String impplayerteam2;
        public String is_publish;
        public String createDate;
        public String otherCaptionChoice;
        public String viewliveScore;

        public String latestupdate;

        /**
         * May be null when absent; getLiveMatchData returns this list as is, without an empty
         * default.
         */
        public List<LiveMatchScore> livematchdata;


        public String dream11teamimageUrl;
        public String matchPitchReport;
        public String matchPreview;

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


        public List<LiveMatchScore> getLiveMatchData() {
            return livematchdata;
        }


        /**
         * Live score row nested under a match; it has the same field set as
         * MatchDetailResponse.MatchDetail.LivePlayingSquad but is a separate type, so a change to
         * one does not carry over to the other.
         */
        public static class LiveMatchScore {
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
     * Banner entry; isLink and linkUrl come back from their getters as raw Strings, leaving it to
     * the caller to decide when a link applies.
     */
    public static class Banner {

        public String id;
        public String getBannerImage() {
            return bannerImage;
        }
        public String bannerTitle;
        public String bannerImage;
        public String linkUrl;
        public String isLink;
        public String isPublish;
        public String createdDate;

        public String getIsLink() {
            return isLink;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }


    /**
     * App configuration entry whose fields are all private with no setters or constructor, so only
     * something that writes fields directly can fill them, and only fields with getters can be
     * read; id, app_name and onesignal_rest_key, for example, have none.
     */
    public static class AppSettings {
        private String id;
        private String app_name;
        private String app_logo;
        private String app_description;
        private String app_developed_by;
        private String app_version;
        private String app_privacy_policy;
        private String app_term_codition;
        private String api_latest_limit;
        private String api_cat_order_by;
        private String api_cat_post_order_by;
        private String api_all_order_by;
        private String app_author;
        private String app_contact;
        private String app_email;
        private String app_website;
        private String email_from;

        private String banner_ad;
        private String banner_ad_id;
        private String interstital_ad;
        private String interstital_ad_id;
        private String interstital_ad_click;
        private String publisher_id;
        private String onesignal_app_id;

        private String onesignal_rest_key;

        public String getAppPrivacyPolicy() {
            return app_privacy_policy;
        }

        public String getAppTermCondition() {
            return app_term_codition;
        }

        public String getBannerAd() {
            return banner_ad;
        }

        public String getBannerAdId() {
            return banner_ad_id;
        }

        public String getInterstitalAd() {
            return interstital_ad;
        }

        public String getInterstitalAdId() {
            return interstital_ad_id;
        }

        public String getPublisherId() {
            return publisher_id;
        }


        public String getInterstitalAdClick() {
            return interstital_ad_click;
        }

    }

    /**
     * Returns 0 because the parcel content holds only two strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status then msg; this order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
    }
}

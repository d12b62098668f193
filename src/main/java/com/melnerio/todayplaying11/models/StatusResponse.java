/*
 * Gson model for a status and message reply; only the status String is readable, through
 * getStatus.
 */
package com.melnerio.todayplaying11.models;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    public String getStatus() {
        return status;
    }

    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;
}

/*
 * Holds one player name, set through the constructor and read back through getPlayerName.
 */
package com.melnerio.todayplaying11.models;

public class PlayerInfo {

    private String playerName;

    public PlayerInfo() {
    }

    public PlayerInfo(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName() {
        return playerName;
    }


}

// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameUserLevel;
    private String gameBalance;
    private String vipLevel;
    private String partyName;
    private String partyId;
    private String partyRoleId;
    private String partyRoleName;
    private String roleCreateTime;
    private String gameRoleGender;
    private String gameRolePower;
    private String professionId;
    private String profession;
    private String friendlist;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }
    public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setFriendlist(String friendlist) { this.friendlist = friendlist; }

    public String getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public String getGameRoleID() { return gameRoleID; }
    public String getGameRoleName() { return gameRoleName; }
    public String getGameUserLevel() { return gameUserLevel; }
    public String getVipLevel() { return vipLevel; }
    public String getPartyId() { return partyId; }
    public String getPartyRoleName() { return partyRoleName; }
    public String getGameRoleGender() { return gameRoleGender; }
    public String getProfession() { return profession; }
}

/* Stand-in for the channel SDK's signed-in user, as the login and switch-account results carry it. */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() { return uid; }
    public String getUserName() { return userName; }
    public String getToken() { return token; }
    public String getPlatformUid() { return uid; }
    public String getPlatformUsername() { return userName; }
    public String getPlatformPassword() { return ""; }
    public String getPlatformStatus() { return ""; }
    public String getChannelToken() { return token; }
}

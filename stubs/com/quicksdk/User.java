/*
 * Stand-in for the channel SDK's account service. The player's side signs in with signIn(name)
 * and switches account with switchAccount(name); login and logout report the signed-in user
 * to the game's notifiers, and role reports are printed.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class User {
    private static final User instance = new User();
    private String userName = null;

    public static User getInstance() { return instance; }

    /** The player signs in to the channel as name; null signs out. */
    public void signIn(String name) {
        userName = name;
    }

    /** The player switches to the account name. */
    public void switchAccount(String name) {
        userName = name;
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(userInfo());
    }

    private UserInfo userInfo() {
        String uid = UUID.nameUUIDFromBytes(userName.getBytes(StandardCharsets.UTF_8)).toString();
        String token = Base64.getEncoder().encodeToString((uid + ":" + userName + ":" + System.nanoTime())
                .getBytes(StandardCharsets.UTF_8));
        return new UserInfo(uid, userName, token);
    }

    public void login(Activity activity) {
        if (userName == null) {
            QuickSDK.getInstance().loginNotifier.onFailed("-1", "no user signed in");
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(userInfo());
        }
    }

    public void logout(Activity activity) {
        if (userName == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("-1", "no user signed in");
        } else {
            userName = null;
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        System.out.println("quicksdk setGameRoleInfo create=" + isCreate + " " + roleInfo);
    }
}

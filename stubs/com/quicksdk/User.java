// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
// Login signs in a local account on this device; the role info is kept and logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() { return instance; }

    public UserInfo getUserInfo() { return userInfo; }
    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }

    public void login(Activity activity) {
        String uid = Extend.getInstance().getDeviceID(activity);
        userInfo = new UserInfo(uid, "player_" + uid.substring(0, 8), UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("nobody is signed in", "");
            return;
        }
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
        Log.d(Sdk.TAG, "setGameRoleInfo server=" + roleInfo.getServerID() + " role="
                + roleInfo.getGameRoleID() + " name=" + roleInfo.getGameRoleName()
                + " level=" + roleInfo.getGameUserLevel() + " create=" + isCreate);
    }
}

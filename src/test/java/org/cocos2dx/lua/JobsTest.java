package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Each job of QuickSdkMMgr, reached through GameActivity's manager as the game reaches it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Complete order used by the pay tests; orderId "cp-1" and extInfo "ext-1" come back to Lua as
     * cpOrderID and order.
     */
    private static final String PAY_JSON = "{\"amount\":6.0,\"goods_name\":\"gems\",\"goods_desc\":\"60 gems\","
            + "\"goods_id\":\"g1\",\"rate\":10,\"role_id\":\"r1\",\"server_id\":\"s1\",\"server_name\":\"S1\","
            + "\"role_name\":\"hero\",\"role_level\":\"12\",\"money_yb\":300,\"party_name\":\"guild\","
            + "\"orderId\":\"cp-1\",\"extInfo\":\"ext-1\"}";
    private static final String ROLE_JSON = "{\"role_id\":\"r1\",\"server_id\":\"s1\",\"server_name\":\"S1\","
            + "\"role_name\":\"hero\",\"role_level\":\"12\",\"money_yb\":\"300\",\"party_name\":\"guild\","
            + "\"vip_level\":\"3\",\"battle_power\":\"900\",\"role_createtime\":\"1700000000\",\"data_type\":\"1\"}";

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private QuickSdkMMgr mgr;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so the manager exists and
        // has already seen onStart and onResume.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        mgr = game.quickSdkMMgr;
        // Drops the lines logged during setup, so lua().size() counts only the calls the test
        // itself makes.
        ShadowLog.clear();
    }

    /** What Lua received, as "function: value", in order. */
    private static List<String> lua() {
        return messages(Cocos2dxLuaJavaBridge.TAG);
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String lastMessage(String tag) {
        List<String> logged = messages(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag.
        return logged.get(logged.size() - 1);
    }

    /** The JSON that the last Lua call carried, checked to have gone to callFunc. */
    private static JSONObject lastSent(String callFunc) throws JSONException {
        String last = lastMessage(Cocos2dxLuaJavaBridge.TAG);
        // The whole line is the failure message, so a call that went to the wrong function shows
        // what was actually sent.
        assertTrue(last, last.startsWith(callFunc + ": "));
        // Skips the name and the two characters of ": "; for callFunc "f" and the line "f: {}" the
        // JSON starts at index 3.
        return new JSONObject(last.substring(callFunc.length() + 2));
    }

    @Test
    public void signInSendsUserIdAndTokenToLua() throws JSONException {
        mgr.doLogin();
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(1, lua().size());
        JSONObject sent = lastSent(QuickSdkMMgr.callFunc_login);
        assertEquals(user.getUID(), sent.getString("userId"));
        assertEquals(user.getToken(), sent.getString("token"));

        // A sign-in with an empty uid, and one with no user at all, must not reach Lua, so the
        // count stays at 1.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("", "nobody", "t"));
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        assertEquals(1, lua().size());
    }

    @Test
    public void logoutAfterSignInReachesLuaAndWithoutOneShowsToast() {
        mgr.doLogin();
        ShadowLog.clear();
        mgr.Logout();
        assertEquals(List.of("call_agent_logout: 退出账号成功"), lua());

        mgr.Logout();
        assertEquals("退出账号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lua().size());
    }

    @Test
    public void switchAccountOutcomes() {
        // Only a successful switch reaches Lua; failure and cancel each show a toast, so the Lua
        // count stays at 1.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "other", "t2"));
        assertEquals(List.of("call_agent_logout: 切换账号成功"), lua());
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("denied", "");
        assertEquals("切换账号失败", ShadowToast.getTextOfLatestToast());
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals("用户已取消切换账号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lua().size());
    }

    @Test
    public void paymentUnpaidPaidAndCancelled() throws JSONException {
        mgr.doPay(PAY_JSON);
        JSONObject failed = lastSent(QuickSdkMMgr.callFunc_pay);
        assertEquals("支付失败", failed.getString("ret"));
        assertEquals("cp-1", failed.getString("cpOrderID"));
        assertEquals("ext-1", failed.getString("order"));
        assertEquals(Payment.UNPAID, failed.getString("sdkOrderID"));

        // Reset in finally, so a failed assertion cannot leave later pay calls reporting success.
        Payment.getInstance().setPaid(true);
        try {
            mgr.doPay(PAY_JSON);
        } finally {
            Payment.getInstance().setPaid(false);
        }
        JSONObject paid = lastSent(QuickSdkMMgr.callFunc_pay);
        assertEquals("支付成功", paid.getString("ret"));
        assertEquals("cp-1", paid.getString("cpOrderID"));
        assertEquals("ext-1", paid.getString("order"));
        // The paid sdkOrderID is a random UUID, so the test can only check that it is neither
        // UNPAID nor empty.
        assertNotEquals(Payment.UNPAID, paid.getString("sdkOrderID"));
        assertNotEquals("", paid.getString("sdkOrderID"));

        QuickSDK.getInstance().getPayNotifier().onCancel("cp-2");
        JSONObject cancelled = lastSent(QuickSdkMMgr.callFunc_pay);
        assertEquals("支付取消", cancelled.getString("ret"));
        assertEquals("cp-2", cancelled.getString("cpOrderID"));
        assertEquals("0", cancelled.getString("sdkOrderID"));
        assertEquals("0", cancelled.getString("order"));
    }

    @Test
    public void paymentMissingAFieldThrowsAndPaysNothing() throws JSONException {
        JSONObject json = new JSONObject(PAY_JSON);
        json.remove("goods_desc");
        // The JSONException escapes doPay, and nothing reaches Lua.
        assertThrows(JSONException.class, () -> mgr.doPay(json.toString()));
        assertTrue(lua().isEmpty());
    }

    @Test
    public void roleReportCarriesJsonAndFixedValues() throws JSONException {
        mgr.doSubmitinfo(ROLE_JSON);
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("s1", role.getServerID());
        assertEquals("S1", role.getServerName());
        assertEquals("r1", role.getGameRoleID());
        assertEquals("hero", role.getGameRoleName());
        assertEquals("12", role.getGameUserLevel());
        assertEquals("3", role.getVipLevel());
        // partyId, party role name, gender and profession are fixed by the manager rather than
        // read from the JSON, which has none of them.
        assertEquals("1100", role.getPartyId());
        assertEquals("帮主", role.getPartyRoleName());
        assertEquals("男", role.getGameRoleGender());
        assertEquals("法师", role.getProfession());

        JSONObject missing = new JSONObject(ROLE_JSON);
        missing.remove("battle_power");
        mgr.doSubmitinfo(missing.toString());
        // Without battle_power no new role info is stored; the SDK still holds the very same
        // object.
        assertSame(role, User.getInstance().getGameRoleInfo());

        assertTrue(lastMessage(Sdk.TAG).endsWith("create=true"));
        mgr.doSubmitinfo(ROLE_JSON.replace("\"data_type\":\"1\"", "\"data_type\":\"3\""));
        assertTrue(lastMessage(Sdk.TAG).endsWith("create=false"));
    }

    @Test
    public void exitByCallAndBackKeyReachesLua() {
        mgr.SDKExit();
        // The back key is consumed and sends a second exit to Lua; the menu key adds nothing.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(List.of("call_agent_logout: 游戏退出成功", "call_agent_logout: 游戏退出成功"), lua());

        QuickSDK.getInstance().getExitNotifier().onFailed("refused", "");
        assertEquals("游戏退出失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelJoinsParentAndChannelTypes() {
        Extend.getInstance().parentChannelType = 1;
        Extend.getInstance().channelType = 12;
        // The parent channel type and the channel type are joined by an underscore: 1 and 12 give
        // "1_12".
        assertEquals("1_12", mgr.getChannel());
    }

    @Test
    public void deviceIdIsStoredAndStable() {
        // Cleared first so that getDeviceID has to fetch the ID from Extend; the later call must
        // return the stored value unchanged.
        AppConfig.DEVICE_ID = "";
        String id = mgr.getDeviceID();
        assertEquals(Extend.getInstance().getDeviceID(game), id);
        assertEquals(id, AppConfig.DEVICE_ID);
        assertEquals(id, mgr.getDeviceID());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Restarting makes the SDK log onRestart, onStart and onResume again, so every name
        // checked below appears at least once.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        game.onActivityResult(7, -1, new Intent());
        controller.pause().stop().destroy();
        List<String> sdk = messages(Sdk.TAG);
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 7 -1", "onDestroy"}) {
            assertTrue(call + " in " + sdk, sdk.contains(call));
        }
    }
}

/*
 * Wraps the QuickSDK agent SDK for a Cocos2d-x Lua game. The constructor clears
 * AppConfig.is_angent_sdkinit, runs the SDK init and registers notifiers for init, login, logout,
 * account switch, payment and exit. Requests from the game (login, logout, pay, role report, exit)
 * go to SDK singletons, and their results come back later through those notifiers. The notifiers
 * turn each result into a string that SendToLuaRunGL posts to AppInterface.jsonCallback on the UI
 * thread. The host activity must forward its lifecycle events to the matching methods here, and
 * every SDK call uses the shared gameActivity.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.sycq.yqwb.R;

import org.cocos2dx.lua.PrivacyPolicy.MainActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickSdkMMgr {
    /**
     * Tag for every Log call in this class, including the ones made through PrintLog.
     */
    public static String TAG = "QUICKSDK";

    /**
     * Either the privacy-policy MainActivity or a GameActivity, told apart by IsMainActivity; it
     * is passed as the Activity to every SDK call and toast.
     */
    public Activity gameActivity = null;
    public Context context = null;
    /**
     * Set to true only in requestPermissionAndInitSdk, once both permissions are granted or the
     * device is below API 23.
     */
    public boolean isSdkInitialized = false;

    /**
     * Names of the Lua-side handlers given to AppInterface.jsonCallback; the logout name is reused
     * for logout, account switch and SDK exit success.
     */
    public static String callFunc_login = "call_agent_login";
    public static String callFunc_logout =  "call_agent_logout";
    public static String callFunc_pay =  "call_agent_pay";

    public QuickSdkMMgr(Activity activity, Context context) {
        this.gameActivity = activity;
        this.context = context;

        // Clearing the flag first makes the guard in InitAngentSDK pass, so init and notifier
        // registration run on every construction.
        AppConfig.is_angent_sdkinit = false;
        InitAngentSDK();
        // Sdk.onCreate runs only after init and the notifiers are set, so the SDK's created hook
        // sees a configured SDK.
        Sdk.getInstance().onCreate(activity);
    }

    public Boolean IsMainActivity()
    {
        String name = gameActivity.getLocalClassName();
        // Exact string comparison; any other name, including a different or renamed class, makes
        // this return false.
        if (TextUtils.equals(name,"org.cocos2dx.lua.PrivacyPolicy.MainActivity"))
        {
            return  true;
        }
        return false;
    }
    public MainActivity GetMainActivity()
    {
        if (IsMainActivity())
        {
            // Returns null when the activity is a GameActivity instead of MainActivity.
            return (MainActivity)gameActivity;
        }
        return null;
    }

    public GameActivity GetGameActivity()
    {
        if (!IsMainActivity())
        {
            // Any activity that is not MainActivity is cast here, so an activity of a third type
            // throws ClassCastException.
            return (GameActivity) gameActivity;
        }
        return null;
    }

    /**
     * 请求权限 并初始化sdk
     */
    private void requestPermissionAndInitSdk(){

        // On API 23 and above the flag is set only when both WRITE_EXTERNAL_STORAGE and
        // READ_PHONE_STATE are already granted; no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (gameActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || gameActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else {
                 isSdkInitialized = true;
            }
        } else {
            isSdkInitialized = true;
        }

        // Init runs whatever the permission outcome.
        InitAngentSDK();
     }

    public  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 执行 初始化 quick sdk
     */
    private void InitAngentSDK(){
        // Skips init and notifier registration when the shared flag is already true; nothing in
        // this class sets it to true.
        if (AppConfig.is_angent_sdkinit) {
            PrintLog("已经初始化了");
            return;
        }

        // 获取DEVICE_ID 信息
        getDeviceID();

        // The device ID is fetched and stored in AppConfig before the SDK is initialized.
        PrintLog("---InitAngentSDK------初始化 quicksdk 并监听回调");
        // SDK初始化
        String DY_APPID = gameActivity.getString(R.string.SDK_DY_APPID);
        String DY_APPKEY = gameActivity.getString(R.string.SDK_DY_APPKEY);
        Sdk.getInstance().init(gameActivity, DY_APPID, DY_APPKEY);

        //设置sdk 回调监听
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        PrintLog("初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        PrintLog("初始化失败:" + message );
                    }
                })  //设置初始化回调
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo user) {
                        PrintLog("登陆成功1");
                        // A null user is only logged, so Lua gets no login callback.
                        if (user != null) {
                            PrintLog("登陆成功\n\rUserID:  " + user.getUID() + "\n\rUserName:  "
                                    + user.getUserName());
                            // Hands UID and token to LoginGame, which wraps them as JSON for the
                            // Lua login handler.
                            LoginGame(user.getUID(), user.getToken());
                        }
                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        PrintLog("登陆失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                        PrintLog("取消登陆");
                    }
                })     //设置登录回调
                .setLogoutNotifier(new LogoutNotifier() {       //设置注销回调

                    @Override
                    public void onSuccess() {
                        // Lua receives a plain text message here, not JSON.
                        PrintLog("注销成功");
                        //游戏将状态通知给lua层 回登出
                        SendToLuaRunGL(callFunc_logout,"退出账号成功");

                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        PrintLog("注销失败:" + message);
                        //通知game 退出失败.
                        ToastShow("退出账号失败");

                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo user) {
                        // Even when user is null, Lua is still told to log out.
                        if (user != null) {
                            PrintLog("切换账号成功\n\rUserID:  " + user.getUID() + "\n\rUserName:  "
                                    + user.getUserName());
                        }
                        //... 将状态通知给lua层 回登出
                        SendToLuaRunGL(callFunc_logout,"切换账号成功");

                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        PrintLog("切换账号失败:" + message);
                        ToastShow("切换账号失败");
                    }

                    @Override
                    public void onCancel() {
                        PrintLog("取消切换账号");
                        ToastShow("用户已取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {     //设置支付回调

                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        // Each pay outcome ends in PayNotifyGame, which sends one JSON shape to
                        // the Lua pay handler.
                        PrintLog("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID + ",extrasParams:" + extrasParams);
                        PayNotifyGame("支付成功",sdkOrderID,cpOrderID,extrasParams);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message,
                                         String extrasParams) {
                        PrintLog("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                        // On failure the SDK error message fills the sdkOrderID slot, so Lua reads
                        // the error text from the sdkOrderID key.
                        PayNotifyGame("支付失败",message,cpOrderID,extrasParams);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        PrintLog("支付取消，cpOrderID:" + cpOrderID);
                        // Cancel has no SDK order or extras, so "0" fills both; e.g. order A1
                        // gives {"ret":"支付取消","order":"0","sdkOrderID":"0","cpOrderID":"A1"}.
                        PayNotifyGame("支付取消","0",cpOrderID,"0");

                    }
                })   //设置支付回调
                .setExitNotifier(new ExitNotifier() {       //设置用户退出游戏回调

                    @Override
                    public void onSuccess() {
                        // SDK exit success is reported to Lua through the logout handler.
                        PrintLog("退出SDK成功");
                        //通知游戏退出
                        SendToLuaRunGL(callFunc_logout,"游戏退出成功");
                    }

                    @Override
                    public void onFailed(String message, String arg1) {
                        // On exit failure Lua is not notified; the user only sees a toast.
                        PrintLog("退出失败：" + message);

                        //通知game 退出失败.
                        ToastShow("游戏退出失败");

                    }
                });
    }

    /**
     * 获取 DEVICE_ID
     * @return
     */
    public String getDeviceID()
    {
        // Stored in the shared AppConfig.DEVICE_ID, then logged and returned.
        AppConfig.DEVICE_ID = Extend.getInstance().getDeviceID(gameActivity);
        PrintLog("设备ID=> "+AppConfig.DEVICE_ID);
        return AppConfig.DEVICE_ID;
    }

    public  String getChannel()
    {
        // Joins the parent channel type and the channel type with an underscore, e.g. parent P and
        // channel C give "P_C".
        return Extend.getInstance().getParentChannelType()+"_"+Extend.getInstance().getChannelType();
    }


    /**
     *  登陆quick sdk
     */
    public void doLogin() {
        // Returns at once; the result arrives through the LoginNotifier set in InitAngentSDK.
        User.getInstance().login(gameActivity);
    }

    /**
     * 注销quick sdk 账号 或切换账号
     */
    public void Logout() {
        // The outcome arrives through LogoutNotifier, and success also reaches Lua.
        User.getInstance().logout(gameActivity);
    }

    /**
     * 游戏 退出  sdk 支付销毁等
     * 所有游戏销毁的入口
     */
    public void SDKExit()
    {
        // The outcome arrives through ExitNotifier.
        Sdk.getInstance().exit(gameActivity);
    }

    /**
     *  调用支付
     * @param msg
     * @throws JSONException
     */
    public void doPay(String msg) throws JSONException {
        Log.i(TAG, "调用支付：msg=" + msg);
        // Malformed JSON or any missing key throws JSONException to the caller before the SDK is
        // reached; goods_desc, rate and role_level must be present too.
        JSONObject msgJson = new JSONObject(msg);

        Double amount = msgJson.getDouble("amount");
        String goods_name = msgJson.getString("goods_name");
        String goods_desc = msgJson.getString("goods_desc");
        String goods_id = msgJson.getString("goods_id");
        Integer rate = msgJson.getInt("rate");
        String role_id = msgJson.getString("role_id");
        String server_id = msgJson.getString("server_id");
        String server_name = msgJson.getString("server_name");
        String role_name = msgJson.getString("role_name");
        String role_level = msgJson.getString("role_level");
        // Read as an int and later turned back into text, e.g. 500 becomes "500" for the game
        // balance.
        Integer money_yb = msgJson.getInt("money_yb");
        String party_name = msgJson.getString("party_name");
        String orderid = msgJson.getString("orderId");

        // extInfo travels as the order's extras and comes back as the "order" key in
        // PayNotifyGame.
        String extinfo = msgJson.getString("extInfo");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderid);
        orderInfo.setAmount(amount);
        orderInfo.setGoodsName(goods_name);
        orderInfo.setGoodsID(goods_id);
        // Quantity is always 1, and the VIP level sent with the payment is always "0".
        orderInfo.setCount(1);
        orderInfo.setExtrasParams(extinfo);

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(server_id);
        roleInfo.setServerName(server_name);
        roleInfo.setGameRoleID(role_id);
        roleInfo.setGameRoleName(role_name);
        roleInfo.setGameUserLevel(role_level);
        roleInfo.setGameBalance(String.valueOf(money_yb));
        roleInfo.setVipLevel("0");
        roleInfo.setPartyName(party_name);

        // Returns at once; the outcome comes later through PayNotifier.
        Payment.getInstance().pay(gameActivity, orderInfo, roleInfo);

    }
    /**
     * 提交角色信息
     *
     * @param msg
     */
    public void doSubmitinfo(String msg) {
        Log.e(TAG, "调用角色上报：msg=" + msg);
        // Unlike doPay, any parse failure or missing key here is caught and printed, so no role
        // info is sent and the caller is not told.
        try {
            JSONObject msgJson = new JSONObject(msg);
            String role_id = msgJson.getString("role_id");
            String server_id = msgJson.getString("server_id");
            String server_name = msgJson.getString("server_name");
            String role_name = msgJson.getString("role_name");
            String role_level = msgJson.getString("role_level");
            String money_yb = msgJson.getString("money_yb");
            String party_name = msgJson.getString("party_name");

            String vip_level = msgJson.getString("vip_level");
            String battle_power = msgJson.getString("battle_power");
            String role_createtime = msgJson.getString("role_createtime");
            String data_type = msgJson.getString("data_type");

            Log.e(TAG, "解析json");
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(server_id);//已确认
            gameRoleInfo.setServerName(server_name);//已确认
            gameRoleInfo.setGameRoleName(role_name);//已确认
            gameRoleInfo.setGameRoleID(role_id);//已确认
            gameRoleInfo.setGameUserLevel(role_level);//已确认
            gameRoleInfo.setVipLevel(vip_level);//已确认
            gameRoleInfo.setGameBalance(money_yb);//已确认
            gameRoleInfo.setPartyName(party_name);//已确认
            // The party id, party role, gender, profession and friend list are fixed values, not
            // read from msg.
            gameRoleInfo.setPartyId("1100");//已确认
            gameRoleInfo.setPartyRoleId("11");//已确认
            gameRoleInfo.setPartyRoleName("帮主");//已确认
            gameRoleInfo.setRoleCreateTime(role_createtime);
            gameRoleInfo.setGameRoleGender("男");//已确认
            gameRoleInfo.setGameRolePower(battle_power);
            gameRoleInfo.setProfessionId("2");
            gameRoleInfo.setProfession("法师");
            gameRoleInfo.setFriendlist("无");//已确认
            // data_type "1" reports role creation; other types (login, level-up) update the role.
            User.getInstance().setGameRoleInfo(gameActivity, gameRoleInfo, "1".equals(data_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // The key-down of Back opens the SDK exit flow, whose result arrives through ExitNotifier.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Sdk.getInstance().exit(gameActivity);
        }

        // Returns true for every key, so the caller treats every key event as handled.
        return true;
    }

    public void onStart() {
        // These lifecycle forwarders must be called from the matching Activity callbacks for the
        // SDK to track the activity state.
        Sdk.getInstance().onStart(gameActivity);
    }

    public void onRestart() {
        Sdk.getInstance().onRestart(gameActivity);
    }

    public void onPause() {
        Sdk.getInstance().onPause(gameActivity);
    }

    public void onResume() {
        Sdk.getInstance().onResume(gameActivity);

    }

    public void onStop() {
        Sdk.getInstance().onStop(gameActivity);

    }

    public void onDestroy() {
        //quickSdk 销毁
        Sdk.getInstance().onDestroy(gameActivity);
    }

    public void onNewIntent(Intent intent) {
        // Only the intent is passed here; the other forwarders also pass gameActivity.
        Sdk.getInstance().onNewIntent(intent);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the SDK handle results of activities it started.
        Sdk.getInstance().onActivityResult(gameActivity, requestCode, resultCode, data);

    }

    /**
     * 显示大信息
     * @param message
     */
    public void ToastShow(String message) {
        // TextUtils.isEmpty is true for null too, so null and empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(gameActivity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void PrintLog(String message) {
        // Null or empty messages are dropped, not logged.
        if (!TextUtils.isEmpty(message)) {
            Log.d(TAG, message);
        }
    }

    /**
     * 角色 充值回调通知
     * @param ret  //状态码（例如：支付成功、失败、充值取消）
     * @param sdkOrderID sdk订单ID
     * @param cpOrderID 订单ID
     * @param extrasParams 附加参数
     */
    public void PayNotifyGame(String ret,String sdkOrderID,String cpOrderID,String extrasParams)
    {
        // The log text says success whatever the outcome; ret holds the real result.
        PrintLog(":客户端支付成功\n\rresult:  " + ret + "\n\rsdkOrderID:"+sdkOrderID+"\n\rcpOrderID:"+cpOrderID+"\n\rextrasParams:"+extrasParams);
        try {
            JSONObject payJ = new JSONObject();
            payJ.put("ret", ret);
            // The extras come back under the key "order", while the two IDs keep their own names.
            payJ.put("order", extrasParams);
            payJ.put("sdkOrderID", sdkOrderID);
            payJ.put("cpOrderID", cpOrderID);
            // Lua gets the JSON text, e.g.
            // {"ret":"支付成功","order":"x","sdkOrderID":"s1","cpOrderID":"c1"}.
            SendToLuaRunGL(callFunc_pay,payJ.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 登陆成功 回调游戏
     * @param userId
     * @param token
     */
    public void LoginGame(String userId, String token) {
        // An empty UID sends nothing to Lua.
        if(userId.isEmpty() )
        {
            return;
        }
        PrintLog(":账号登录成功\n\rUserID:  " + userId);
        try {
            JSONObject accountJ = new JSONObject();
            accountJ.put("userId", userId);
            // A null token is left out of the JSON, because JSONObject.put with a null value
            // removes the key.
            accountJ.put("token", token);
            SendToLuaRunGL(callFunc_login,accountJ.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据给lua 层
     * @param callfunc
     * @param jsonresult
     */
    public void SendToLuaRunGL(String callfunc,String jsonresult) {

        PrintLog("回调给lua层 =>>>>> "+callfunc);
        // A null activity means there is no UI thread to post to, so the callback is dropped.
        if (gameActivity == null)
        {
            return;
        }
        //回调给lua 层面
        try{
            // The runnable only runs later on the UI thread, so this catch covers the posting, not
            // errors thrown inside jsonCallback.
            gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrintLog(String.format("【'%s'】'%s'",callfunc,jsonresult));
                    // The middle argument is always an empty string, and the payload goes as the
                    // third argument.
                    AppInterface.jsonCallback(callfunc,"",jsonresult);
                }
            });
        }catch (Exception e)
        {
            PrintLog("调用lua错误");
            e.printStackTrace();
        }
    }
}

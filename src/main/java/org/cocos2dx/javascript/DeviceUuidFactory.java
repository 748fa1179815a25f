/*
 * Bridges the JavaScript game layer to Android services through static methods: a per-install
 * device id, ShareSDK sharing, and CGamexSDK login, logout, payment and role reporting. The device
 * id is computed once, stored in a private preferences file and cached in a static field. The
 * calls other than GetDeviceId reach the SDKs through the static context, which init must set
 * before any of them runs. Share results go back to the game as script strings run on that same
 * activity. report keeps the last submitted role data in static fields, and setRoleLevel later
 * overwrites only the level.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.GameInfo;
import com.cgamex.usdk.api.PayParams;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

public class DeviceUuidFactory {
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	/**
	 * Cached result of GetDeviceId; null until its first call, then reused for the life of the
	 * process.
	 */
	protected static UUID uuid;
    /**
     * Activity set by init; every SDK call and script callback in this class, and MyApplication's
     * event handler, goes through it.
     */
    public static AppActivity context;
    /**
     * Last values passed to report; setRoleLevel can later change RoleLevel alone, without
     * resubmitting to the SDK.
     */
    public static String RoleId;
    public static String RoleName;
    public static String RoleLevel;
    public static String ServerID;
    public static String ServerName;
    public static Activity instance = (Activity) AppActivity.getContext();
	public DeviceUuidFactory() {

    }
    /**
     * Returns the same id string on every call, and across restarts as long as the preferences
     * file survives. Lookup order is memory, then preferences, then a fresh value from ANDROID_ID,
     * the telephony id or a random UUID.
     */
    public static String GetDeviceId() {
        final Context context = AppActivity.getContext();
        if (uuid == null) {
            // The second null check inside the lock stops two first callers from each computing
            // and storing a different id.
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(
                            PREFS_FILE, Context.MODE_PRIVATE);
                    // UUID.fromString throws IllegalArgumentException if the stored text is not in
                    // UUID form.
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        uuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on a random
                        // number
                        try {
                            // A missing ANDROID_ID or this one broken value sends the code to the
                            // telephony id or the random fallback.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes is deterministic, so the same input always
                                // yields the same UUID. The randomUUID fallback is kept by storing
                                // it in the prefs file below.
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                // Reached when ANDROID_ID is null or the excluded value; a null
                                // telephony id then falls through to randomUUID.
                                final String deviceId = ((TelephonyManager) context
                                        .getSystemService(Context.TELEPHONY_SERVICE))
                                        .getDeviceId();
                                uuid = deviceId != null ? UUID
                                        .nameUUIDFromBytes(deviceId
                                                .getBytes("utf8")) : UUID
                                        .randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so this wrap
                            // only satisfies the checked exception.
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously, so the id is on disk before the method
                        // returns and later processes take the stored-id branch above.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
        return uuid.toString();
    }
    public void init(AppActivity context){
        // An instance method writing the static field, so a call on any instance replaces the
        // activity for all static callers.
        this.context = context;
    }
    public static void testHttpToLoginServer(String data) {
        // Forwards to the activity's own method; context is null here if init has not run, which
        // throws NullPointerException.
        context.testHttpToLoginServer(data);
    }
    /**
     * Opens the share sheet on the stored activity; the game learns the outcome only through
     * getCallback, with 1 for cancel, 2 for complete and 3 for error.
     */
    public static void showShare(String name,String desc,String site,String icon){

        System.out.println("## java showShare: ");
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(icon);
        oks.setText(desc);
        oks.setTitleUrl(site);
        oks.setTitle(name);
        // site fills the title link, the share link and the site link alike.
        oks.setUrl(site);
        oks.setSiteUrl(site);
        oks.setCallback(new PlatformActionListener() {
            public void onCancel(Platform platform, int i) {
                System.out.println("## java onCancel: ");

                String  v_str = "game.Facade.getModelData(model.ShareModel).getCallback(1)";
                context.runJavascript(v_str);
                System.out.println("## ~java onCancel: ");
            }

            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                System.out.println("## java onComplete: ");

                String  v_str = "game.Facade.getModelData(model.ShareModel).getCallback(2)";
                context.runJavascript(v_str);
                System.out.println("## ~java onComplete: ");

            }

            public void onError(Platform platform, int i, Throwable throwable) {
                System.out.println("## java onError: ");

                String  v_str = "game.Facade.getModelData(model.ShareModel).getCallback(3)";
                context.runJavascript(v_str);
                System.out.println("## ~java onError: ");

            }
        });
        oks.show(context);
    }
    public static void login(){
        System.out.println("## java login: ");
        CGamexSDK.login(context);
        System.out.println("## ~ java login: ");
    }
    public static void logout(){
        System.out.println("## java logout: ");
        CGamexSDK.logout(context);
        System.out.println("## ~ java logout: ");
    }
    public static void pay(String amount,String roleID, String serverID, String productID ,String productName){
        System.out.println("## java pay: ");
        System.out.println("## java pay: "+amount+roleID+serverID+productID+productName);
        PayParams p = new PayParams();
        System.out.println("## PayParams: "+p);
        // A fresh random order id on each call, so two payments with equal arguments still get
        // distinct orders.
        String orderid = UUID.randomUUID().toString();
        p.setOrderId(orderid);
        // amount must be a plain integer string; "6.00" or null makes parseInt throw
        // NumberFormatException before any SDK call.
        int iAmount  = Integer.parseInt(amount);
        p.setPrice(iAmount);
        p.setRoleId(roleID);
        p.setServerId(serverID);

        // 商品Id，与后台比对使用
        p.setProductId(productID);
        // 商品描述，显示在支付订单上的
        p.setProductName(productName);

        // 扩展字段
        p.setExt1(roleID);
        p.setExt2(productID);

        CGamexSDK.pay(context, p);
        System.out.println("## ~ java pay: ");
    }
    /**
     * Builds the GameInfo, copies each value into the static fields, then submits to the SDK; the
     * static fields are already updated when submission runs.
     */
    public static void report(String RoleId,String RoleName, String RoleLevel,String ServerID,String ServerName){
        System.out.println("## java report: "+RoleId+RoleName+RoleLevel+ServerID+ServerName);
        GameInfo info = new GameInfo();
        //角色id
        info.setRoleId(RoleId);
        //角色名称
        info.setRoldName(RoleName);
        //角色等级
        info.setRoleLevel(RoleLevel);
        //服务器id
        info.setServerId(ServerID);
        //服务器名称
        info.setServerName(ServerName);
        //提交角色信息
        DeviceUuidFactory.RoleId = RoleId;
        DeviceUuidFactory.RoleName = RoleName;
        DeviceUuidFactory.RoleLevel = RoleLevel;
        DeviceUuidFactory.ServerID = ServerID;
        DeviceUuidFactory.ServerName = ServerName;

        CGamexSDK.submitGameInfo(info);
    }
    public static void setRoleLevel(String data){

        // Changes only the cached level; the SDK still holds the level from the last report.
        DeviceUuidFactory.RoleLevel = data;
    }
}

/*
 * Application start-up that initializes MobSDK and CGamexSDK and routes CGamexSDK events back into
 * the game. The event handler answers login success, login failure and account logout by running
 * script on the activity held in DeviceUuidFactory.context, so that field must be set before those
 * events arrive; payment results are only logged. escapeJs prepares SDK strings for single-quoted
 * script literals.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.cgamex.usdk.api.CGamexApplication;
import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.IEventHandler;
import com.cgamex.usdk.api.SDKConfig;
import com.cgamex.usdk.api.UserInfo;
import com.mob.MobSDK;

public class MyApplication extends CGamexApplication {
    private String TAG = "cgxdemo";

    @Override
    public void onCreate() {
        super.onCreate();
		//使用Mobtech服务
	    MobSDK.init(this,getAppkey(),getAppSecret());

        System.out.println("MyApplication is called");
        SDKConfig config = new SDKConfig();
        config.setAppId(0L);
        config.setAppKey("YOUR_APP_KEY");
        config.setOrientation(0);
        // init reports whether setup succeeded; the result is only logged, and the handler runs
        // later as SDK events occur.
        boolean sdkInit = CGamexSDK.init(config, new IEventHandler() {

                @Override
                public void handleEvent(int event, Bundle data) {
                    switch (event) {
                        case 17: // 登录成功
                            UserInfo info = (UserInfo) data.getSerializable("key_user");
                            String userid = info.getUserId();
                            String token = info.getToken();
                            Log.d(TAG, "登录成功. userid=" + userid);
                            // User id and token are pushed before logincallBack so the script side
                            // has both when the callback runs; a null id ends up as the text null
                            // inside the quotes.
                            String v_userid_str = "model.BtModel.setUserId(0, '" + escapeJs(userid) + "')";
                            String v_token_str = "model.BtModel.setToken(0, '" + escapeJs(token) + "')";
                            String v_login_str = "game.Facade.getModelData(model.BtModel).logincallBack()";
                            DeviceUuidFactory.context.runJavascript(v_userid_str);
                            DeviceUuidFactory.context.runJavascript(v_token_str);
                            DeviceUuidFactory.context.runJavascript(v_login_str);
                            break;
                        case 18: // 登录失败
                            Log.d(TAG, "登录失败");
                            // Starts login again at once, so each failure reopens the login flow.
                            CGamexSDK.login(DeviceUuidFactory.context);

                            break;
                        case 20: // 支付成功
                            String orderid = data.getString("key_out_order_id");
                            Log.d(TAG, "支付成功，orderid=" + orderid);
                            break;
                        case 21: // 支付失败
                            String errorMsg = data.getString("key_msg");
                            Log.d(TAG, "支付失败，errorMsg=" + errorMsg);
                            break;
                        case 22: // 支付取消
                            Log.d(TAG, "支付取消");
                            break;
                        case 23: // 注销账号
                            Log.d(TAG, "注销账号");
                            String v_logout_str = "game.Facade.getModelData(model.BtModel).changeAccount()";
                            DeviceUuidFactory.context.runJavascript(v_logout_str);
                            break;
                    }
                }
            });

        // 初始化结果
        Log.d(TAG, "sdk init=" + sdkInit);
    }

	// 转义后放入 JS 单引号字符串
	private static String escapeJs(String value){
		// null is returned unchanged, and callers then concatenate it as the four letters null.
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled again; for example a'b becomes a\'b, and a line break becomes the two
		// characters \n.
		return value.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
	}
	
	protected String getAppkey(){		
		//输入“获取到的 MOBTECH appkey”
		return null;
	}

	protected String getAppSecret(){
		//输入“获取到的 MOBTECH appSecret”
		return null;
	}

}

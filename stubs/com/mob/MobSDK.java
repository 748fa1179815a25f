// Stand-in for MobTech's MobSDK (not on any registry here): it keeps what it is given.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }
}

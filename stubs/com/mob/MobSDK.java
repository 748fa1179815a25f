// Stand-in for MobTech's MobSDK (not on any registry here): init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}

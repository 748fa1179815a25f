// Stand-in for the CGamex SDK's settings (a sign-in and billing SDK, not rebuilt).
package com.cgamex.usdk.api;

public class SDKConfig {
    private long appId;
    private String appKey;
    private int orientation;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

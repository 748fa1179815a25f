// Stand-in for the CGamex SDK's settings (a sign-in and billing SDK, not rebuilt).
package com.cgamex.usdk.api;

public class SDKConfig {
    public void setAppId(long appId) {
    }

    public void setAppKey(String appKey) {
    }

    public void setOrientation(int orientation) {
    }
}

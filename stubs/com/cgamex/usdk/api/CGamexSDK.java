// Stand-in for the CGamex SDK (a sign-in and billing service, not rebuilt). Sign-in takes any
// account typed in its dialog; payment always answers unpaid unless a test's own call of
// setPaidForTest says otherwise.
package com.cgamex.usdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class CGamexSDK {
    public static final String TAG = "CGamexSDK";
    private static final int LOGIN_SUCCESS = 17;
    private static final int LOGIN_FAILED = 18;
    private static final int PAY_SUCCESS = 20;
    private static final int PAY_FAILED = 21;
    private static final int PAY_CANCELLED = 22;
    private static final int LOGOUT = 23;

    private static IEventHandler handler;
    private static boolean paid;

    public static boolean init(SDKConfig config, IEventHandler handler) {
        CGamexSDK.handler = handler;
        return true;
    }

    /** Only a test calls this; the stand-in answers unpaid otherwise. */
    public static void setPaidForTest(boolean paid) {
        CGamexSDK.paid = paid;
    }

    public static void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setId(android.R.id.edit);
        account.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    String userId = account.getText().toString();
                    if (TextUtils.isEmpty(userId)) {
                        send(LOGIN_FAILED, new Bundle());
                        return;
                    }
                    Bundle data = new Bundle();
                    data.putSerializable("key_user", new UserInfo(userId, UUID.randomUUID().toString()));
                    send(LOGIN_SUCCESS, data);
                })
                .setNegativeButton("Cancel", (dialog, which) -> send(LOGIN_FAILED, new Bundle()))
                .show();
    }

    public static void logout(Activity activity) {
        send(LOGOUT, new Bundle());
    }

    public static void pay(Activity activity, final PayParams params) {
        Log.d(TAG, "pay " + params);
        new AlertDialog.Builder(activity)
                .setTitle("Payment")
                .setMessage(params.getProductName() + " " + params.getPrice())
                .setCancelable(false)
                .setPositiveButton("Pay", (dialog, which) -> {
                    Bundle data = new Bundle();
                    if (paid) {
                        data.putString("key_out_order_id", params.getOrderId());
                        send(PAY_SUCCESS, data);
                    } else {
                        data.putString("key_msg", "no payment service in this build");
                        send(PAY_FAILED, data);
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> send(PAY_CANCELLED, new Bundle()))
                .show();
    }

    public static void submitGameInfo(GameInfo info) {
        Log.d(TAG, "submitGameInfo " + info);
    }

    private static void send(int event, Bundle data) {
        handler.handleEvent(event, data);
    }
}

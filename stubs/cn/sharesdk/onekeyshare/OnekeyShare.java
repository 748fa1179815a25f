// Stand-in for ShareSDK's OnekeyShare (a social share service, not rebuilt): a dialog with the
// title, text and link; Share completes, Cancel cancels, and with no title or text it errs.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private static final int ACTION_SHARE = 1;

    private String text;
    private String title;
    private String url;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Here a plain dialog passes a null Platform to each callback. ShareSDK's OnekeyShare lets the
     * user pick a platform, passes that one, and also shares the image and URLs this stub drops.
     */
    public void show(Context context) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            callback.onError(null, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text + "\n" + url)
                .setCancelable(false)
                .setPositiveButton("Share", (dialog, which) ->
                        callback.onComplete(null, ACTION_SHARE, new HashMap<String, Object>()))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel(null, ACTION_SHARE))
                .show();
    }
}

// Stand-in for the CGamex SDK's event callback (a sign-in and billing SDK, not rebuilt).
package com.cgamex.usdk.api;

import android.os.Bundle;

public interface IEventHandler {
    void handleEvent(int event, Bundle data);
}

/*
 * Tests of DeviceUuidFactory's device id, share and login-server calls. Each test starts from a
 * launched AppActivity with the cached id cleared and calls the static entry points directly. It
 * then checks the engine bridge's log, the newest dialog from ShadowAlertDialog, or what a local
 * HTTP server received.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** The device id, share, and the login-server HTTP test. */
public class DeviceBridgeTest extends AppTestBase {
    private static final String SHARE = "game.Facade.getModelData(model.ShareModel).getCallback(";

    @Before
    public void forgetDeviceId() {
        // uuid is static and outlives a test. Clearing it makes each test derive the id afresh
        // instead of reading one cached by an earlier test.
        DeviceUuidFactory.uuid = null;
    }

    private void setAndroidId(String id) {
        // Writes through the activity's resolver into the same secure-settings store that a read
        // of ANDROID_ID consults.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static String named(String id) {
        // nameUUIDFromBytes gives a version 3 UUID from the MD5 of the UTF-8 bytes, so the same id
        // always names the same UUID and no value needs hard-coding.
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void deviceIdIsNamedFromAndroidIdAndKeptForLaterCalls() {
        setAndroidId("abcdef0123456789");
        assertEquals(named("abcdef0123456789"), DeviceUuidFactory.GetDeviceId());
        // The Android id changes after the first call, yet the expected value stays that of the
        // first id, which shows the result is cached, not reread.
        setAndroidId("0000000000000001");
        assertEquals(named("abcdef0123456789"), DeviceUuidFactory.GetDeviceId());
    }

    @Test
    public void storedDeviceIdWinsOverAndroidId() {
        String stored = "12345678-1234-1234-1234-123456789abc";
        // commit() writes synchronously, so the stored id is in place before GetDeviceId reads the
        // preferences.
        activity.getSharedPreferences(DeviceUuidFactory.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(DeviceUuidFactory.PREFS_DEVICE_ID, stored).commit();
        setAndroidId("abcdef0123456789");
        assertEquals(stored, DeviceUuidFactory.GetDeviceId());
    }

    @Test
    public void brokenAndroidIdFallsBackToTheTelephonyId() {
        // The permission is granted so that the telephony device id set next can be read.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // The test treats this Android id as broken, so it expects the UUID named from the
        // telephony id instead.
        setAndroidId("9774d56d682e549c");
        assertEquals(named("356938035643809"), DeviceUuidFactory.GetDeviceId());
    }

    private static AlertDialog share() {
        // getLatestAlertDialog returns the newest dialog, here the one the OnekeyShare stub
        // opened.
        DeviceUuidFactory.showShare("Title", "Desc", "http://127.0.0.1/site", "http://127.0.0.1/icon.png");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void shareShowsTheDialogAndAnswersCompleteOrCancel() {
        AlertDialog dialog = share();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Desc"));
        // Share (positive) is expected to give callback code 2 and Cancel (negative) code 1, in
        // that order in the script log.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        click(share(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(SHARE + "2)", SHARE + "1)"), scripts());
    }

    @Test
    public void shareWithNothingToShareAnswersErrorWithoutADialog() {
        // With empty title and text, the share stub reports an error without any dialog, and the
        // script is expected to get code 3.
        DeviceUuidFactory.showShare("", "", "http://127.0.0.1/site", "http://127.0.0.1/icon.png");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(SHARE + "3)"), scripts());
    }

    @Test
    public void loginServerTestRequestsTheAddressAndLogsTheAnswer() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress. A backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> seen = new AtomicReference<>();
        server.createContext("/", exchange -> {
            // The handler runs on the server's thread, so the requested path is handed to the test
            // thread through an AtomicReference.
            seen.set(exchange.getRequestURI().toString());
            byte[] body = "welcome".getBytes(StandardCharsets.UTF_8);
            // Giving the exact length sets Content-Length, so the client reads just the body
            // before the stream ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            DeviceUuidFactory.testHttpToLoginServer("http://127.0.0.1:" + server.getAddress().getPort() + "/login?u=1");
            // The request runs on its own thread, so the test waits for the log line instead of
            // asserting at once.
            assertEquals("login server 200: welcome", awaitLog("AppActivity", "login server 200").msg);
            assertEquals("/login?u=1", seen.get());
        } finally {
            // stop(0) closes the server without waiting for open exchanges, even when an assertion
            // failed.
            server.stop(0);
        }
    }

    @Test
    public void loginServerTestLogsABadAddressAndGoesOn() throws Exception {
        DeviceUuidFactory.testHttpToLoginServer("not a url");
        // The catch passes the exception to Log.e, so the LogItem's throwable holds the
        // MalformedURLException from the URL constructor.
        assertTrue(awaitLog("AppActivity", "login server request failed").throwable instanceof MalformedURLException);
    }
}

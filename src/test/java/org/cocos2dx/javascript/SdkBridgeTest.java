/*
 * Tests of the CGamex bridge through DeviceUuidFactory's static login, logout, pay, report and
 * setRoleLevel calls. The CGamexSDK stub shows its sign-in or payment dialog. A helper types an
 * account or presses a button. Each test then reads the scripts sent to the engine and the lines
 * logged under the "cgxdemo" and CGamexSDK tags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.cgamex.usdk.api.CGamexSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, logout, pay and the role report through the CGamex SDK. */
public class SdkBridgeTest extends AppTestBase {

    @After
    public void unpaid() {
        // paid is static in the stub. Without this reset, a test that sets it would leave later
        // pay tests answering success.
        CGamexSDK.setPaidForTest(false);
    }

    private static AlertDialog signIn(String account) {
        // The sign-in dialog is the newest one shown. Its EditText is found by android.R.id.edit,
        // the id the stub gives it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void loginHandsTheEscapedUserAndTokenToTheScript() {
        DeviceUuidFactory.login();
        // The account typed is a'b\c. The script must show it as a\'b\\c inside the single-quoted
        // argument.
        signIn("a'b\\c");

        List<String> scripts = scripts();
        assertEquals(3, scripts.size());
        assertEquals("model.BtModel.setUserId(0, 'a\\'b\\\\c')", scripts.get(0));
        // The stub makes the token a random UUID, so only its shape is matched: 36 hex digits and
        // dashes.
        assertTrue(scripts.get(1), scripts.get(1).matches("model\\.BtModel\\.setToken\\(0, '[0-9a-f-]{36}'\\)"));
        assertEquals("game.Facade.getModelData(model.BtModel).logincallBack()", scripts.get(2));
    }

    @Test
    public void escapingDoublesABackslashBeforeItEscapesAQuote() {
        DeviceUuidFactory.login();
        // The account is x\'. Doubling the backslash first gives x\\' and then escaping the quote
        // gives x\\\', the expected text. Escaping the quote first would wrongly double the new
        // backslash too, giving x\\\\'.
        signIn("x\\'");
        assertEquals("model.BtModel.setUserId(0, 'x\\\\\\'')", scripts().get(0));
    }

    @Test
    public void failedLoginRunsNoScriptAndOpensSignInAgain() {
        DeviceUuidFactory.login();
        // An empty account makes the stub report a failed login.
        AlertDialog first = signIn("");

        assertTrue(scripts().isEmpty());
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A new sign-in dialog, distinct from the first, is expected to be showing after the
        // failure.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void logoutTellsTheScriptToChangeAccount() {
        DeviceUuidFactory.logout();
        assertEquals(List.of("game.Facade.getModelData(model.BtModel).changeAccount()"), scripts());
    }

    private static AlertDialog payGems() {
        // The amount goes in as the string "600" and is expected in the dialog as 600. The test
        // below shows that "6.00" fails with NumberFormatException before any dialog.
        DeviceUuidFactory.pay("600", "r1", "s1", "p1", "Gems");
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void payOpensThePaymentAndLogsEachAnswer() {
        AlertDialog dialog = payGems();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Gems") && message.contains("600"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // With paid false, the stub fails the payment, and its key_msg text is expected inside the
        // cgxdemo line.
        assertTrue(messages("cgxdemo").contains("支付失败，errorMsg=no payment service in this build"));

        click(payGems(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(messages("cgxdemo").contains("支付取消"));

        CGamexSDK.setPaidForTest(true);
        click(payGems(), DialogInterface.BUTTON_POSITIVE);
        List<String> sent = messages(CGamexSDK.TAG);
        // The test supplies no order id, so it takes the id from the stub's last "pay" log line,
        // and the success line must carry the same id.
        Matcher order = Pattern.compile("orderId=([0-9a-f-]{36})").matcher(sent.get(sent.size() - 1));
        assertTrue(order.find());
        assertTrue(messages("cgxdemo").contains("支付成功，orderid=" + order.group(1)));
    }

    @Test
    public void payWithANonIntegerAmountThrowsBeforeAnyDialog() {
        try {
            DeviceUuidFactory.pay("6.00", "r1", "s1", "p1", "Gems");
            fail();
        } catch (NumberFormatException expected) {
            // A null here means no dialog was opened during this test.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void reportSubmitsAndCachesTheRoleAndSetRoleLevelChangesTheLevelAlone() {
        DeviceUuidFactory.report("r1", "Hero", "7", "s1", "Server 1");
        // The expected line is GameInfo's toString, so all five values passed to report must reach
        // the submitted GameInfo.
        assertEquals(List.of("submitGameInfo GameInfo{roleId=r1, roleName=Hero, roleLevel=7, serverId=s1, serverName=Server 1}"),
                messages(CGamexSDK.TAG));

        // setRoleLevel is expected to change only the cached level; the other four statics keep
        // the values from report.
        DeviceUuidFactory.setRoleLevel("8");
        assertEquals(List.of("r1", "Hero", "8", "s1", "Server 1"), List.of(DeviceUuidFactory.RoleId,
                DeviceUuidFactory.RoleName, DeviceUuidFactory.RoleLevel, DeviceUuidFactory.ServerID,
                DeviceUuidFactory.ServerName));
    }
}

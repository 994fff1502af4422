/*
 * End-to-end tests of each game job. Each test sends a numeric event type and JSON parameters
 * through utility.EventTracking and waits for the main looper and the engine thread via settle. It
 * then checks the printed Lua calls, logs, started intents or report-server output. Each test gets
 * a fresh activity from Game.startGame with standard output captured, so startup output stays
 * visible until a test clears it.
 */
package com.peldario.tdht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.beldaza.sdk.GameSdkObject;
import com.quicksdk.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.security.Permission;
import java.util.Base64;

import reportserver.ReportServer;

/** One test a job of ../shared/JOBS.md, from the launcher activity to what comes back. */
public class JobsTest extends Game {
    /**
     * The level is filled in with String.format. The time value reappears as roleCreateTime=99 in
     * the role tests.
     */
    private static final String ROLE = "{\"serverNo\":\"s1\",\"serverName\":\"East\",\"roleName\":\"Hero\",\"roleId\":7,\"level\":%d,\"time\":\"99\"}";
    /**
     * Static, so the report server is started only once however many report tests run.
     */
    private static boolean reportServer = false;

    /**
     * Takes the last line printed for that event type and parses the JSON after its prefix: "lua
     * callEventToLua 10001 {...}\n" yields {...}. The text must end with a newline.
     */
    private static JSONObject luaData(String out, String eventType) throws Exception {
        String prefix = "lua callEventToLua " + eventType + " ";
        String line = out.substring(out.lastIndexOf(prefix) + prefix.length());
        return new JSONObject(line.substring(0, line.indexOf('\n')));
    }

    private void startReportServer() throws Exception {
        if (!reportServer) {
            ReportServer.main(new String[] {"8765"});
            reportServer = true;
        }
    }

    @Test
    public void startTellsThePlatformIdAndInitResult() {
        // the start ran in startGame; its output is still kept
        assertTrue(out().contains("lua setPlatformId 12\n"));
        assertTrue(out().contains("push register com.elnera.lyzz appId=10086\n"));
        assertTrue(out().contains("lua callEventToLua 10000 {\"result\":0,\"platId\":12}\n"));
    }

    @Test
    public void init() throws Exception {
        assertTrue(lua("10000", "").contains("lua callEventToLua 10000 {\"result\":0,\"platId\":12}\n"));
    }

    @Test
    public void loginGivesUidAndUrlEncodedToken() throws Exception {
        User.getInstance().signIn("alice");
        JSONObject data = luaData(lua("10001", ""), "10001");
        assertEquals(0, data.getInt("result"));
        assertEquals("12", data.getString("platId"));
        String token = data.getString("accessToken");
        // The token must carry no raw '=', '+' or '/', so its Base64 form has been URL-encoded.
        // Decoding both layers must give uid:name: at the start.
        assertFalse(token.matches(".*[=+/].*"));
        String decoded = new String(Base64.getDecoder().decode(URLDecoder.decode(token, "UTF-8")), "UTF-8");
        assertTrue(decoded.startsWith(data.getString("uid") + ":alice:"));
    }

    @Test
    public void switchAccountGivesTheNewUser() throws Exception {
        User.getInstance().signIn("alice");
        lua("10001", "");
        // Clearing after login leaves only what the account switch itself prints.
        clearOut();
        User.getInstance().switchAccount("bob");
        settle();
        JSONObject data = luaData(out(), "10009");
        assertEquals(0, data.getInt("result"));
        String token = URLDecoder.decode(data.getString("accessToken"), "UTF-8");
        assertTrue(new String(Base64.getDecoder().decode(token), "UTF-8").startsWith(data.getString("uid") + ":bob:"));
    }

    @Test
    public void logout() throws Exception {
        User.getInstance().signIn("alice");
        // The logout event carries an empty payload, so the newline follows straight after the
        // event type and a space.
        assertTrue(lua("10002", "").contains("lua callEventToLua 10002 \n"));
    }

    @Test
    public void payIsAnsweredUnpaidWithThatOrder() throws Exception {
        // Role and game-money details sit under an empty key. Without Ex product fields, the
        // game-money name and amount become goodsName and count, and a real price of 600 shows as
        // amount=6.0.
        String out = lua("10003", "{\"productId\":\"gold60\",\"productRealPrice\":600,\"productCount\":1,"
                + "\"\":{\"UserRoleId\":\"7\",\"GameMoneyName\":\"Gold\",\"GameMoneyAmount\":60}}");
        assertTrue(out.contains("goodsName=Gold, count=60, amount=6.0, goodsID=gold60"));
        // The pay result is read from the log. Its status is a JSON string nested under the empty
        // key, so it is parsed twice.
        JSONObject result = new JSONObject(ShadowLog.getLogsForTag("onPayResult:").get(0).msg);
        assertEquals("11", new JSONObject(result.getString("")).getString("status"));
        assertEquals("gold60", result.getString("productId"));
        assertEquals(600, result.getInt("productRealPrice"));
    }

    @Test
    public void createRoleReportsANewRole() throws Exception {
        // create=true marks a new role, and fields absent from ROLE come out empty.
        assertTrue(lua("10004", String.format(ROLE, 1)).contains("quicksdk setGameRoleInfo create=true GameRoleInfo{serverID=s1, "
                + "serverName=East, gameRoleName=Hero, gameRoleID=7, gameUserLevel=1, vipLevel=, gameBalance=, partyName=, roleCreateTime=99}"));
    }

    @Test
    public void enterGameReportsTheRole() throws Exception {
        assertTrue(lua("10005", String.format(ROLE, 1)).contains("quicksdk setGameRoleInfo create=false GameRoleInfo{serverID=s1, serverName=East, gameRoleName=Hero, gameRoleID=7, gameUserLevel=1,"));
    }

    @Test
    public void levelUpReportsTheNewLevel() throws Exception {
        assertTrue(lua("10006", String.format(ROLE, 5)).contains("quicksdk setGameRoleInfo create=false GameRoleInfo{serverID=s1, serverName=East, gameRoleName=Hero, gameRoleID=7, gameUserLevel=5,"));
    }

    @Test
    public void scoreReachesTheReportServer() throws Exception {
        startReportServer();
        // The params use the key sorce, and the test expects the body to carry score=1200.
        lua("10007", "{\"sorce\":\"1200\",\"rank\":\"3\"}");
        // printed polls because MainApplication.report posts from its own thread, after lua has
        // already returned.
        assertTrue(printed("report /report score=1200&rank=3\n"));
    }

    @Test
    public void customDataReachesTheReportServer() throws Exception {
        startReportServer();
        lua("20001", "{\"eType\":4,\"eDes\":\"first boss\"}");
        assertTrue(printed("report /report eType=4&eDes=first boss\n"));
    }

    @Test
    public void exitConfirmedFinishesTheActivityAndExits() throws Exception {
        lua("10008", "");
        // System.exit is turned into a SecurityException carrying the status, while
        // checkPermission allows everything else, including clearing the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs the exit. fail throws an AssertionError, which the catch does not
            // intercept, so a missing exit fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the game did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(out().contains("quicksdk exit\n"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensTheChooser() throws Exception {
        String out = lua("30001", "{\"title\":\"Base\",\"imgUrl\":\"file:///shot.png\",\"content\":\"Look\",\"contentUrl\":\"http://localhost/b\"}");
        // The Lua side gets code 1 when the chooser opens.
        assertEquals(1, luaData(out, "30001").getInt("code"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent built from the params in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Look http://localhost/b", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyTextFillsTheClipboard() throws Exception {
        utility.copyTextToClipboard("invite 8F3J");
        utility.copyTextToClipboard("invite 8F3K");
        settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Two copies leave only the second text on the clipboard.
        assertEquals("invite 8F3K", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // one listener a copy, each heard once
        assertEquals(2, ShadowLog.getLogsForTag("").stream().filter(log -> log.msg.equals("Clipboard changed ")).count());
    }

    @Test
    public void wechatIsStarted() {
        utility.gotoWechatApp(7);
        // When the target activity resolves, it is started and no Lua callback is printed.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(out().contains("callLuaFunctionWithString"));
    }

    @Test
    public void deviceStateReachesTheEngine() throws Exception {
        clearOut();
        // Level 50 of scale 200 must arrive as 25, that is 50*100/200.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 200));
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -50));
        settle();
        // Exact match: one line per broadcast, in send order, with WIFI_STATE_ENABLED printed as 3
        // and an RSSI of -50 as signal level 4.
        assertEquals("lua setBatteryLevel 25\nlua setWifiState 3\nlua setSignalLevel 4\n", out());
    }

    @Test
    public void badMessageSendsNothing() throws Exception {
        // Empty and null event types print nothing, and each logs one eventType error.
        assertEquals("", lua("", "{}"));
        assertEquals("", lua(null, "{}"));
        assertEquals(2, ShadowLog.getLogsForTag("cxx:EventTracking").stream()
                .filter(log -> log.msg.equals("eventType error !")).count());
    }

    @Test
    public void doubleTapWithin800msIsFast() throws Exception {
        // The first call returns false, a second one 20 ms later falls within 800 ms, and one
        // after a further 850 ms does not.
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(20);
        assertTrue(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(850);
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
    }
}

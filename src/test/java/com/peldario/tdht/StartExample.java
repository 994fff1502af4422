/*
 * Runs a scripted session of the launcher activity under Robolectric. The activity is created and
 * resumed, then Game.settle is called, and then each script line becomes one call into utility, a
 * sign-in or account switch on the channel SDK's User, a tap on the latest dialog, or a system
 * broadcast to the activity. Each line is echoed with "> " before it runs, so the output it causes
 * prints under it.
 */
package com.peldario.tdht;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.beldaza.sdk.GameSdkObject;
import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: builds the launcher activity through its lifecycle, then plays the script named by
 * -Dscript, one line each for what the game's Lua or its player does (see README).
 * Run: mvn -q test-compile exec:exec -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sends log output captured by Robolectric to stdout, so it interleaves with the script's
        // own printing.
        ShadowLog.stream = System.out;
        // setup() drives the activity through create, start, resume and visible before any script
        // line runs.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Game.settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // With a limit of 3, word[0] is the command, word[1] the first argument and word[2]
            // all the rest with its spaces kept; "EventTracking 7 a b" gives EventTracking, 7 and
            // "a b".
            String[] word = line.trim().split(" ", 3);
            // Everything after the command, so "copyTextToClipboard hello world" copies "hello
            // world"; this is empty when the line is only the command.
            String rest = line.trim().substring(word[0].length()).trim();
            switch (word[0]) {
                case "EventTracking":
                    // The words null and "" let a script pass a null or empty code, and any other
                    // word is passed as it stands; this command needs at least one argument.
                    String code = word[1].equals("null") ? null : word[1].equals("\"\"") ? "" : word[1];
                    utility.EventTracking(code, word.length > 2 ? word[2] : "");
                    break;
                case "copyTextToClipboard":
                    utility.copyTextToClipboard(rest);
                    Game.settle();
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Reads the first item of the primary clip, so the copy must have produced a
                    // clip.
                    System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
                    break;
                case "gotoWechatApp":
                    utility.gotoWechatApp(Integer.parseInt(word[1]));
                    // Pops the next recorded started intent, so each check sees only intents not
                    // already read; none means no activity was started.
                    Intent started = shadowOf(activity).getNextStartedActivity();
                    System.out.println("started: " + (started == null ? "none" : started.getComponent()));
                    break;
                case "user":
                    // A bare "user" passes null, which the User stub treats as signing out.
                    User.getInstance().signIn(rest.isEmpty() ? null : rest);
                    break;
                case "switch":
                    User.getInstance().switchAccount(rest);
                    break;
                case "tap":
                    // Acts on the most recently shown AlertDialog; any word other than positive
                    // taps the negative button.
                    ShadowAlertDialog.getLatestAlertDialog().getButton(word[1].equals("positive")
                            ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    break;
                case "battery":
                    // The level and scale are sent as given, e.g. "battery 50 100".
                    activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                            .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(word[1]))
                            .putExtra(BatteryManager.EXTRA_SCALE, Integer.parseInt(word[2])));
                    break;
                case "wifi":
                    activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                            .putExtra(WifiManager.EXTRA_WIFI_STATE, Integer.parseInt(word[1])));
                    break;
                case "rssi":
                    activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION)
                            .putExtra(WifiManager.EXTRA_NEW_RSSI, Integer.parseInt(word[1])));
                    break;
                case "doubleClick":
                    Thread.sleep(20); // a tap, not the same millisecond as the last one
                    System.out.println("isFastDoubleClick " + GameSdkObject.MyUtils.isFastDoubleClick());
                    break;
                default:
                    System.out.println("unknown line: " + line);
            }
            Game.settle();
        }
    }
}

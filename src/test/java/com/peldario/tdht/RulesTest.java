/*
 * Tests of the failure and alternative branches the jobs rest on: failed init and login, Ex
 * product fields in pay, share and app launch with no matching activity, and a cancelled exit.
 * Each runs on a fresh activity from Game.
 */
package com.peldario.tdht;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.beldaza.models.PayData;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

/** The branches the jobs rest on. */
public class RulesTest extends Game {

    @Test
    public void initFailureGivesMinusOne() throws Exception {
        // Re-initialising with these arguments makes the next init event report result -1.
        Sdk.getInstance().init(activity, "10086", "");
        settle();
        assertTrue(lua("10000", "").contains("lua callEventToLua 10000 {\"result\":-1}\n"));
    }

    @Test
    public void loginWithoutUserFails() throws Exception {
        // A null user name makes login report -1.
        User.getInstance().signIn(null);
        assertTrue(lua("10001", "").contains("lua callEventToLua 10001 {\"result\":-1}\n"));
    }

    @Test
    public void payUsesExProductFieldsWhenPresent() throws Exception {
        PayData payData = new PayData();
        payData.setProductId("pack");
        payData.setProductRealPrice(1950);
        HashMap<String, String> ex = new HashMap<>();
        ex.put("ExProductName", "Starter pack");
        ex.put("ExProductCount", "3");
        ex.put("GameMoneyName", "Gold");
        ex.put("GameMoneyAmount", "60");
        payData.setEx(ex);
        clearOut();
        ZqbSDKManager.sdkInstance.pay(payData);
        settle();
        // Ex product name and count take precedence over the game-money fields, and a price of
        // 1950 shows as amount=19.5.
        assertTrue(out().contains("goodsName=Starter pack, count=3, amount=19.5, goodsID=pack"));
    }

    @Test
    public void shareWithoutAppGivesCodeZero() throws Exception {
        // With activity checking on, an intent nothing can handle fails to start, and Lua receives
        // code 0.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(lua("30001", "{\"imgUrl\":\"file:///shot.png\"}").contains("lua callEventToLua 30001 {\"code\":0,"));
    }

    @Test
    public void wechatMissingRunsTheLuaCallback() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clearOut();
        utility.gotoWechatApp(7);
        // The callback id 7 is passed back to Lua with an empty string.
        assertTrue(out().contains("lua callLuaFunctionWithString 7 \n"));
    }

    @Test
    public void exitCancelKeepsTheGame() throws Exception {
        lua("10008", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog without finishing the activity or exiting.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(out().contains("quicksdk exit"));
    }
}

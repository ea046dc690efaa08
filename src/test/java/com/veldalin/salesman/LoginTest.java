package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import com.veldalin.salesman.login.EmailLoginActivity;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    /** The country picker sets the dial code; +34 finds no account, +39 logs in to MenuActivity and saves the session. */
    @Test
    public void phoneLoginWithCountryPicker() {
        TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        pickCountry(login, 0);
        assertEquals(login.getString(R.string.spain), TelLoginActivity.selectCountry.getText().toString());
        assertEquals("+34", TelLoginActivity.phone.getText().toString());
        TelLoginActivity.username.setText("3331234567");
        TelLoginActivity.password.setText("123456");
        assertEquals(login.getString(R.string.noUser), tap(login.findViewById(R.id.login)));
        pickCountry(login, 1);
        login.findViewById(R.id.login).performClick();
        next(login, MenuActivity.class);
        assertEquals("+393331234567", prefs().getString("userName", ""));
        assertEquals("U1001", prefs().getString("userID", ""));
    }

    /** The e-mail screen, opened from the top of the launcher, logs in with an e-mail account. */
    @Test
    public void emailLoginOpensMenu() {
        TelLoginActivity tel = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        tel.findViewById(R.id.emailLogin).performClick();
        logIn(next(tel, EmailLoginActivity.class), "marco.neri@example.com", "neri2026");
        assertEquals("marco.neri@example.com", MainControll.username);
        assertEquals("U1002", prefs().getString("userID", ""));
    }

    /** Log-in checks: an empty field, a wrong password and an inactive account show their messages and stay on the form. */
    @Test
    public void loginChecks() {
        TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        TelLoginActivity.username.setText("3331234567");
        assertEquals(login.getString(R.string.noUser), tap(login.findViewById(R.id.login)));
        TelLoginActivity.password.setText("wrong");
        assertEquals(login.getString(R.string.passError), tap(login.findViewById(R.id.login)));
        assertNull(shadowOf(login).getNextStartedActivity());
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        EmailLoginActivity.password.setText("verdi2026");
        assertEquals(login.getString(R.string.noUser), tap(email.findViewById(R.id.login)));
        EmailLoginActivity.username.setText("sara.verdi@example.com");
        assertEquals(login.getString(R.string.noActivaty), tap(email.findViewById(R.id.login)));
        assertNull(shadowOf(email).getNextStartedActivity());
    }

    /** Saved credentials log in at launch; a saved password the server no longer takes gets "timeout", which clears them silently. */
    @Test
    public void savedCredentialsLogInAutomatically() {
        SharedPreferences prefs = prefs();
        prefs.edit().putString("userName", "mario.rossi@example.com").putString("passWord", "rossi2026").commit();
        next(Robolectric.buildActivity(TelLoginActivity.class).setup().get(), MenuActivity.class);
        prefs.edit().putString("passWord", "old").commit();
        TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        waitFor("the saved log-in to be cleared", () -> prefs.getString("userName", "?").isEmpty());
        assertEquals("", prefs.getString("passWord", "?"));
        assertEquals("", prefs.getString("userID", "?"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(toast());
    }

    /** A call signed with a password changed elsewhere answers noActivaty; its dialog closes the menu and opens the login screen. */
    @Test
    public void noActivatyForcesReLogin() {
        MenuActivity menu = login();
        String[] reply = {null};
        OApi.forgetTelPassWordHttp(menu, "+393331234567", "altrove1", r -> reply[0] = r);
        waitFor("the password to change", () -> reply[0] != null);
        openFunction(menu, 0);
        assertEquals(menu.getString(R.string.noActivity), dialog());
        ok();
        assertTrue(menu.isFinishing());
        next(menu, TelLoginActivity.class);
    }

    /** Taps the action sheet's row position (rows follow a divider each). */
    private static void pickCountry(Activity login, int position) {
        login.findViewById(R.id.selectCountry).performClick();
        LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.alertview_items);
        items.getChildAt(2 * position + 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

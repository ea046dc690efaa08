package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.util.MainControll;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    /** J1: phone number and password log in to MenuActivity, and the session is saved. */
    @Test
    public void phoneLoginOpensMenu() {
        MenuActivity menu = login();
        SharedPreferences prefs = menu.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("+393331234567", prefs.getString("userName", ""));
        assertEquals("SV1001", MainControll.supplierID);
    }

    /** J1: a wrong password shows the server's message and stays on the form. */
    @Test
    public void wrongPasswordShowsMessage() {
        TelLoginActivity login = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        TelLoginActivity.username.setText("3331234567");
        TelLoginActivity.password.setText("wrong");
        login.findViewById(R.id.login).performClick();
        waitFor("a message", () -> toast() != null);
        assertEquals(login.getString(R.string.passError), toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

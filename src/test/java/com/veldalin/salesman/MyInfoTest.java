package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;

import com.veldalin.salesman.function.ProductFragment;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.myinfo.AboutFragment;
import com.veldalin.salesman.myinfo.AccountFragment;
import com.veldalin.salesman.myinfo.LanguageFragment;
import com.veldalin.salesman.myinfo.MyInfoFragment;
import com.veldalin.salesman.myinfo.UpdatePassFragment;
import com.veldalin.salesman.util.MainControll;

import org.junit.Test;

public class MyInfoTest extends AppTest {

    /** The account shows the user; a password change logs out, and the new password logs in. */
    @Test
    public void changePasswordThenLogIn() {
        MenuActivity menu = login();
        myInfo(menu, 0);
        AdapterView<?> account = AccountFragment.listView;
        assertEquals("+393331234567", text(account.getAdapter().getView(0, null, account), R.id.textView2));
        click(account, 1);
        UpdatePassFragment.oldPass.setText("123456");
        UpdatePassFragment.pass1.setText("nuova9");
        UpdatePassFragment.pass2.setText("nuova9");
        UpdatePassFragment.finish.performClick();
        assertEquals(menu.getString(R.string.updateSuccess), dialog());
        ok();
        assertTrue(menu.isFinishing());
        assertEquals("", prefs().getString("passWord", "?"));
        logIn(next(menu, TelLoginActivity.class), "3331234567", "nuova9");
    }

    /** Password change checks: an empty old or new password, new passwords that differ and a wrong old password show their messages. */
    @Test
    public void changePasswordChecks() {
        MenuActivity menu = login();
        myInfo(menu, 0);
        click(AccountFragment.listView, 1);
        assertEquals(menu.getString(R.string.writeOldPass), tap(UpdatePassFragment.finish));
        UpdatePassFragment.oldPass.setText("654321");
        assertEquals(menu.getString(R.string.writeNewPass), tap(UpdatePassFragment.finish));
        UpdatePassFragment.pass1.setText("nuova9");
        UpdatePassFragment.pass2.setText("nuova8");
        assertEquals(menu.getString(R.string.DifferentPass), tap(UpdatePassFragment.finish));
        UpdatePassFragment.pass2.setText("nuova9");
        assertEquals(menu.getString(R.string.oldPassError), tap(UpdatePassFragment.finish));
        assertEquals("123456", prefs().getString("passWord", "?"));
    }

    /** 中文 relaunches the menu in Chinese with the server's Chinese category and product names; italiano switches back. */
    @Test
    public void languageChange() {
        MenuActivity menu = login();
        menu = language(menu, 0);
        assertEquals("中文", MainControll.language);
        assertEquals("个人中心", MyInfoFragment.mTitleTv.getText().toString());
        assertEquals("家居用品 (3)|不粘锅 28厘米", products(menu));
        menu = language(menu, 1);
        assertEquals("italiano", MainControll.language);
        assertEquals("Profilo", MyInfoFragment.mTitleTv.getText().toString());
        assertEquals("Casalinghi (3)|Padella antiaderente 28 cm", products(menu));
    }

    /** The about page shows the version; the score row opens the market page, the community row the community page. */
    @Test
    public void aboutPage() {
        MenuActivity menu = login();
        myInfo(menu, 2);
        assertEquals("速订通 S.Ordine 1.0", text(menu.getWindow().getDecorView(), R.id.version));
        click(AboutFragment.listView, 0);
        Intent score = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        assertEquals("market://details?id=com.veldalin.salesman", score.getDataString());
        click(AboutFragment.listView, 1);
        assertEquals(menu.getString(R.string.community_url), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    /** Log out from My info row 3 and from the supplier screen's button: the session is cleared and the login screen opens. */
    @Test
    public void logOut() {
        MenuActivity menu = login();
        myInfo(menu, 3);
        assertEquals(menu.getString(R.string.isLogout), dialog());
        ok();
        assertTrue(menu.isFinishing());
        assertEquals("", prefs().getString("userName", "?") + prefs().getString("supplierID", "?"));
        menu = logIn(next(menu, TelLoginActivity.class), "3331234567", "123456");
        waitFor("a supplier", () -> !prefs().getString("supplierID", "").isEmpty());
        menu.findViewById(R.id.button5).performClick();
        assertEquals(menu.getString(R.string.isLogout), dialog());
        ok();
        assertTrue(menu.isFinishing());
        assertEquals("", prefs().getString("passWord", "?") + prefs().getString("supplierName", "?"));
        next(menu, TelLoginActivity.class);
    }

    /** Opens the My info tab and taps its row (0 account, 1 language, 2 about, 3 log out). */
    private static void myInfo(MenuActivity menu, int row) {
        menu.onTabSelected(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(MyInfoFragment.listView, row);
    }

    /** Picks language row (0 中文, 1 italiano) and returns the relaunched menu showing My info. */
    private static MenuActivity language(MenuActivity menu, int row) {
        myInfo(menu, 1);
        click(LanguageFragment.listView, row);
        assertTrue(menu.isFinishing());
        menu = next(menu, MenuActivity.class);
        menu.onTabSelected(2);
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Opens the products of the function tab: "title|first product name". */
    private static String products(MenuActivity menu) {
        openFunction(menu, 3);
        waitFor("the products", () -> ProductFragment.adapter != null && ProductFragment.mGridView.getAdapter() == ProductFragment.adapter);
        GridView grid = ProductFragment.mGridView;
        return ProductFragment.mTitleTv.getText() + "|" + text(grid.getAdapter().getView(0, null, grid), R.id.nameIt);
    }
}

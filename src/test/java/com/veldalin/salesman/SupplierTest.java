package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.myinfo.MyInfoFragment;
import com.veldalin.salesman.supplier.SupplierFragment;
import com.veldalin.salesman.util.MainControll;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class SupplierTest extends ClientScreens {

    private static final String INVITE = "推销员：+393331234567向您申请关联速订通(推销员)账号！";

    private static String tabName(int index) {
        return ((TextView) MenuActivity.mTabWidget.getChildAt(index).findViewById(R.id.tab_label)).getText().toString();
    }

    /** The linked suppliers are listed; picking one opens the Function tab under its name, with its clients. */
    @Test
    public void pickSupplier() {
        MenuActivity menu = login();
        ListView list = SupplierFragment.listView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Veldalin Casa S.r.l.", text(list.getAdapter().getView(0, null, list), R.id.regNameCn));
        click(list, 1);
        assertEquals("SuDingTong1", MainControll.supplierID);
        assertEquals("东方食品批发", tabName(1));
        assertEquals("东方食品批发", FunctionFragment.mTitleTv.getText().toString());
        click((AdapterView<?>) menu.findViewById(R.id.gridView1), 0);
        ListView clients = clientList();
        assertEquals(2, clients.getAdapter().getCount());
        assertEquals("Supermercato Oriente", text(clients.getAdapter().getView(0, null, clients), R.id.nameIt));
    }

    /** Once a menu with a Function tab has logged out, the next log-in's menu opens the supplier picked. */
    @Test
    public void pickSupplierAfterLogOut() {
        MenuActivity menu = openFunction(0);
        ActivityController<?> first = started;
        menu.onTabSelected(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(MyInfoFragment.listView, 3);
        ok();
        TelLoginActivity again = next(menu, TelLoginActivity.class);
        first.pause().stop().destroy();
        logIn(again, "3331234567", "123456");
        waitFor("the suppliers", () -> SupplierFragment.listView.getAdapter() != null);
        click(SupplierFragment.listView, 1);
        assertEquals("东方食品批发", FunctionFragment.mTitleTv.getText().toString());
    }

    /** The add button opens the share chooser with the invitation. */
    @Test
    public void shareInvitation() {
        MenuActivity menu = login();
        menu.findViewById(R.id.button1).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(INVITE));
    }

    /** The copy button puts the invitation on the clipboard and says so. */
    @Test
    public void copyInvitation() {
        MenuActivity menu = login();
        menu.findViewById(R.id.button2).performClick();
        ClipboardManager cm = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(INVITE, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(menu.getString(R.string.copySuccess), toast());
    }

    /** Opening the supplier tab after a restart keeps the supplier picked before, as the tab name says. */
    @Test
    public void restartKeepsPickedSupplier() {
        login();
        click(SupplierFragment.listView, 1);
        TelLoginActivity again = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        MenuActivity menu = next(again, MenuActivity.class);
        assertEquals("东方食品批发", tabName(1));
        MenuActivity.mTabWidget.getChildAt(0).performClick();
        waitFor("the suppliers", () -> SupplierFragment.listView.getAdapter() != null);
        assertEquals("SuDingTong1", MainControll.supplierID);
    }

    /** Leaving the menu before the suppliers arrive closes it without a crash. */
    @Test
    public void leaveBeforeSuppliers() {
        MenuActivity menu = login();
        whileServerWaits(() -> {
            ((SupplierFragment) menu.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            menu.onBackPressed();
            started.pause().stop().destroy();
        });
        assertTrue(menu.isDestroyed());
    }

    /** Menu tabs: tapping the shown home tab leaves the Function tab's screen as it was; a recreated menu shows the tab it had, once. */
    @Test
    public void tabsKeepTheirScreens() {
        MenuActivity menu = openFunction(0);
        clientList();
        for (int tab : new int[] {0, 0, 1}) {
            MenuActivity.mTabWidget.getChildAt(tab).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(menu) instanceof ClientFragment);
        MenuActivity.mTabWidget.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = ((MenuActivity) started.recreate().get()).getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof MyInfoFragment);
    }
}

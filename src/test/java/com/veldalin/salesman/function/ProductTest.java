/*
 * Robolectric tests drive the product screen, reached as function entry 3 of the menu activity,
 * and check the title, grid rows and category drawer against the server's data. The fragment's
 * views and adapter are read from static fields of ProductFragment, SearchFilter and MenuActivity,
 * so every check sees whichever screen last set them. Before each action that loads products, the
 * static adapter is cleared, and the test then waits for it to be set again. Without that reset,
 * the wait would pass at once on the previous load's adapter.
 */
package com.veldalin.salesman.function;

import static com.veldalin.salesman.function.OrderTest.row;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.veldalin.salesman.AppTest;
import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.login.EmailLoginActivity;
import com.veldalin.salesman.supplier.SupplierFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The tall 1000dp screen gives the tree list room to lay out child views down to the fifth row,
 * which getChildAt reads for padding.
 */
@Config(qualifiers = "h1000dp")
public class ProductTest extends AppTest {

    /**
     * Holds the activity from openFunction so the search test can inspect the activities it
     * starts.
     */
    private MenuActivity menu;

    private void openProducts() {
        products(() -> menu = openFunction(3));
    }

    /**
     * Resets the adapter to null first so the wait can only end on the adapter built by the load
     * the action starts.
     */
    private static void products(Runnable action) {
        ProductFragment.adapter = null;
        action.run();
        waitFor("the products", () -> ProductFragment.adapter != null);
    }

    /**
     * Drawing frames after the click lets the drawer's opening animation finish before
     * isDrawerOpen is checked.
     */
    private static void drawer() {
        MenuActivity.mProductFragment.getView().findViewById(R.id.button2).performClick();
        frames();
    }

    /**
     * Advances the main looper one second in all, in 20 steps of 50 ms, and draws the window into
     * a 400x800 bitmap after each step so animations and layout progress as on a device.
     */
    private static void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MenuActivity.activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static String title() {
        return ProductFragment.mTitleTv.getText().toString();
    }

    /** The first category's products (promo, plain and discounted prices), then a leaf chosen in the drawer's tree. */
    @Test
    public void browseByCategoryTree() {
        openProducts();
        assertEquals("Casalinghi (3)", title());
        assertEquals(3, ProductFragment.mGridView.getCount());
        // The first and third products show two prices each, and the second shows one. The
        // reference after the slash appears only where a product has one.
        assertEquals("8001234000011/PAD28 | Padella antiaderente 28 cm | € 9.90 | € 12.50 | 6/24 | Giacenza:120 | ", row(ProductFragment.mGridView, 0));
        assertEquals("8001234000028 | Set 5 coltelli | € 24.00 | 2/12 | Giacenza:35 | ", row(ProductFragment.mGridView, 1));
        assertEquals("8001234000035/TAP01 | Tappetino bagno | € 8.01 | € 8.90 | 4/20 | Giacenza:80 | ", row(ProductFragment.mGridView, 2));
        drawer();
        assertTrue(ProductFragment.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        // Tree row 4 is the indented child under the category at row 3. Choosing it starts a load,
        // so it is wrapped in products.
        products(() -> click(ProductFragment.treeview, 4));
        // Frames let the drawer's closing animation run before the closed state is asserted.
        frames();
        assertEquals("Penne (1)", title());
        assertEquals("8001234000042/GEL07 | Penna gel 0.7 | € 0.80 | 12/144 | Giacenza:1000 | ", row(ProductFragment.mGridView, 0));
        assertFalse(ProductFragment.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    /** Categories nest by code, all open; tapping an open parent only folds it, tapping it folded loads it and unfolds. */
    @Test
    public void categoryTreeFoldsAndLoads() {
        openProducts();
        drawer();
        // Seven rows means every category starts unfolded.
        assertEquals(7, ProductFragment.treeview.getCount());
        assertThat(row(ProductFragment.treeview, 0), startsWith("Casalinghi | 3 | "));
        // A left padding of 30 marks a child level; rows 1 and 4 sit under the categories at rows
        // 0 and 3.
        assertEquals(30, ProductFragment.treeview.getChildAt(1).getPaddingLeft());
        assertThat(row(ProductFragment.treeview, 3), startsWith("Cartoleria | 2 | "));
        assertEquals(30, ProductFragment.treeview.getChildAt(4).getPaddingLeft());
        // Folding the open category at row 3 drops the count from 7 to 5 and starts no load, so
        // the title still names the first category.
        click(ProductFragment.treeview, 3);
        assertEquals(5, ProductFragment.treeview.getCount());
        assertEquals("Casalinghi (3)", title());
        // The same row tapped while folded loads its products and unfolds its two children again.
        products(() -> click(ProductFragment.treeview, 3));
        assertEquals(7, ProductFragment.treeview.getCount());
        assertEquals("Cartoleria (2)", title());
        assertEquals(2, ProductFragment.mGridView.getCount());
    }

    /** Typing alone does nothing; a submitted text opens the results titled with it and the number found. */
    @Test
    public void searchByText() {
        openProducts();
        SearchView search = (SearchView) MenuActivity.mProductFragment.getView().findViewById(R.id.searchView);
        // A query that is not submitted must start no activity.
        search.setQuery("pe", false);
        assertNull(shadowOf(menu).peekNextStartedActivity());
        // Cleared so the wait below sees the adapter of this search's results.
        SearchFilter.adapter = null;
        search.setQuery("pe", true);
        SearchFilter results = next(menu, SearchFilter.class);
        waitFor("the results", () -> SearchFilter.adapter != null);
        // The title joins the query and the number of products found.
        assertEquals("pe / 3", SearchFilter.mTitleTv.getText().toString());
        assertEquals("8001234000035/TAP01 | Tappetino bagno | € 8.01 | € 8.90 | 4/20 | Giacenza:80 | ", row(SearchFilter.mGridView, 0));
        assertEquals("8001234000066/PZ500 | Puzzle 500 pezzi | € 9.00 | 1/12 | Giacenza:0 | ", row(SearchFilter.mGridView, 2));
        // The results screen's button1 closes it.
        results.findViewById(R.id.button1).performClick();
        assertTrue(results.isFinishing());
    }

    /** Back before the categories arrive leaves the screen without a crash; a supplier without categories shows none. */
    @Test
    public void leaveEarlyAndNoCategories() {
        // Logs in with another account whose supplier list includes one without categories.
        menu = logIn(Robolectric.buildActivity(EmailLoginActivity.class).setup().get(), "marco.neri@example.com", "neri2026");
        waitFor("the suppliers", () -> SupplierFragment.listView.getAdapter() != null);
        // The server's reply is held back while the product screen opens and is left at once.
        whileServerWaits(() -> {
            openFunction(menu, 3);
            menu.onBackPressed();
        });
        menu.onTabSelected(0);
        click(SupplierFragment.listView, 1);
        // Reset so that the final null check shows no adapter was built for the category-less
        // supplier.
        ProductFragment.adapter = null;
        click((AdapterView<?>) menu.findViewById(R.id.gridView1), 3);
        settle();
        // With no categories, the refresh spinner must stop, and the title and adapter stay empty.
        assertFalse(MenuActivity.mProductFragment.mSwipeLayout.isRefreshing());
        assertEquals("", title());
        assertNull(ProductFragment.adapter);
    }
}

/*
 * Exercises the Home screen: the flight list with its no-connection fallback, the drawer header
 * and its sign-out or sign-in button, the drawer items, the dashboard tiles and the exit dialog on
 * back. Each Home is built fresh through home(). Navigation is checked by reading the next started
 * activity rather than running it. The sign-out path is the one exception: it is followed into
 * SplashScreen to show that it lands on LoginActivity once the stored user is gone. The
 * ConnectionHandler from getInstance keeps BASE_URL between calls, so a test that points it
 * elsewhere sets it back to the stub before expecting data.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.view.activity.About;
import com.sytavia.android.view.activity.Checkin;
import com.sytavia.android.view.activity.FacilityActivity;
import com.sytavia.android.view.activity.FlightInfo;
import com.sytavia.android.view.activity.Guestbook;
import com.sytavia.android.view.activity.Home;
import com.sytavia.android.view.activity.LoginActivity;
import com.sytavia.android.view.activity.MapActivity;
import com.sytavia.android.view.activity.NewsActivity;
import com.sytavia.android.view.activity.OutletList;
import com.sytavia.android.view.activity.SplashScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    private Home home() {
        // setup() runs create, start and resume, so anything Home requests in those callbacks is
        // already in flight when this returns.
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void noConnectionPanelThenRetryListsTheFlights() throws Exception {  // job 5
        ConnectionHandler handler = ConnectionHandler.getInstance(app);
        // The flight request to this address fails, which is what makes Home show its
        // no-connection panel and the handler's no-internet toast.
        handler.BASE_URL = "http://127.0.0.1:1/api/";  // nothing listens there
        Home home = home();
        View noConnection = home.findViewById(R.id.ll_no_connection);
        await(() -> noConnection.getVisibility() == View.VISIBLE);
        assertEquals(handler.no_inet_error, toastText());
        assertTrue(toastIsError());

        // Tapping the panel retries the load, so the base URL has to point at the stub before the
        // click or the retry would fail the same way.
        handler.BASE_URL = stub.url();
        noConnection.performClick();
        // Waits for three rows, then compares each against the stub's flights data on these six
        // fields.
        assertRows(awaitRows(home, R.id.latestflight, 3), data("flights"),
                "title", "penerbangan", "tujuan", "note", "time", "terminal");
        assertEquals(View.GONE, noConnection.getVisibility());
    }

    /**
     * Checks every effect of signing out: the stored user is cleared, SplashScreen is started
     * while Home finishes, and SplashScreen built from that same intent then routes to
     * LoginActivity because nothing is stored.
     */
    private void assertSignedOutToSplash(Home home) throws Exception {
        assertTrue(SharedPreferenceHelper.isEmptyPreference(app, User.table));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class, nextStarted(Robolectric.buildActivity(SplashScreen.class, next).setup().get()));
    }

    @Test
    public void drawerShowsUserAndSignsOutOrSignsGuestIn() throws Exception {  // job 5
        JSONObject user = storeUser("pilot01", "pilot@example.com", "secret12");
        Home home = home();
        View header = ((NavigationView) home.findViewById(R.id.navigation_activity_main)).getHeaderView(0);
        assertEquals("pilot@example.com", ((TextView) header.findViewById(R.id.tv_email_drawer_header_layout)).getText().toString());
        assertEquals("pilot01", ((TextView) header.findViewById(R.id.tv_username_drawer_header_layout)).getText().toString());
        TextView drawerButton = home.findViewById(R.id.bt_drawer_activity_main);
        assertEquals(home.getString(R.string.menu_sign_out), drawerButton.getText().toString());
        drawerButton.performClick();
        assertSignedOutToSplash(home);

        // Signing out cleared the preference, so the same user JSON is written back to test the
        // toolbar menu item with a signed-in user.
        SharedPreferenceHelper.setPreference(app, User.table, user.toString());
        home = home();
        shadowOf(home).clickMenuItem(R.id.action);
        assertSignedOutToSplash(home);

        // A guest: both open Checkin.
        home = home();
        // The second sign-out left no stored user, so this Home belongs to a guest and its drawer
        // button leads to Checkin.
        home.findViewById(R.id.bt_drawer_activity_main).performClick();
        assertEquals(Checkin.class, nextStarted(home));
        assertTrue(home.isFinishing());
        home = home();
        shadowOf(home).clickMenuItem(R.id.action);
        assertEquals(Checkin.class, nextStarted(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsTilesAndBackWork() throws Exception {  // job 5
        Home home = home();
        NavigationView nav = home.findViewById(R.id.navigation_activity_main);
        // items and opens pair up by index, so a new drawer entry needs an entry at the same
        // position in both arrays.
        int[] items = {R.id.about_nav_items, R.id.checkin_nav, R.id.news_nav_items};
        Class<?>[] opens = {About.class, Checkin.class, NewsActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(opens[i], nextStarted(home));
        }
        // The website item starts a VIEW intent rather than a screen class, so it is checked by
        // action and data, with the URL expected to equal the stub's root.
        nav.getMenu().performIdentifierAction(R.id.website_nav_items, 0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(stub.root(), web.getDataString());

        // Tiles pair with tileOpens by index; the news banner and the event banner both open
        // NewsActivity.
        int[] tiles = {R.id.flight_info, R.id.menu_checkin, R.id.menu_helpdesk, R.id.menu_outlet,
                R.id.menu_fasilitas, R.id.menu_map_view, R.id.banner_news, R.id.banner_event};
        Class<?>[] tileOpens = {FlightInfo.class, Checkin.class, Guestbook.class, OutletList.class,
                FacilityActivity.class, MapActivity.class, NewsActivity.class, NewsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(tileOpens[i], nextStarted(home));
        }

        // Back does not finish Home by itself; it shows a confirmation dialog, and only the
        // positive button closes the screen.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(home::isFinishing);  // the dialog delivers the click through the main looper
    }
}

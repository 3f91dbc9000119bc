/*
 * Opens each list and detail screen against the stub data and checks what they render. List
 * screens are awaited until the expected row count appears, then compared field by field with the
 * matching data set. Detail screens are built from the intent the list itself started, so they
 * show whatever the list put into the extras. Checkin tiles are followed into CheckinURL to check
 * that the WebView loads the URL passed to it. The About content, the map image and the outlet row
 * listener are checked directly on their views.
 */
package com.sytavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavia.android.model.entity.News;
import com.sytavia.android.view.activity.About;
import com.sytavia.android.view.activity.Checkin;
import com.sytavia.android.view.activity.CheckinURL;
import com.sytavia.android.view.activity.DetailFacilityActivity;
import com.sytavia.android.view.activity.DetailFlightActivity;
import com.sytavia.android.view.activity.DetailNewsActivity;
import com.sytavia.android.view.activity.FacilityActivity;
import com.sytavia.android.view.activity.FlightInfo;
import com.sytavia.android.view.activity.Home;
import com.sytavia.android.view.activity.MapActivity;
import com.sytavia.android.view.activity.NewsActivity;
import com.sytavia.android.view.activity.OutletActivity;
import com.sytavia.android.view.activity.OutletList;
import com.sytavia.android.view.adapter.OutletAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ScreensTest extends AppTest {

    @Test
    @Config(qualifiers = "h800dp")  // room for all three rows
    public void flightInfoListsTheFlights() throws Exception {  // job 6
        // setup only starts the request; the rows appear once the stub answers, which awaitRows
        // waits for.
        FlightInfo a = Robolectric.buildActivity(FlightInfo.class).setup().get();
        assertRows(awaitRows(a, R.id.rv_flight, 3), data("flights"),
                "title", "penerbangan", "tujuan", "note", "time", "terminal");
    }

    /** Taps row `row` of a list and opens the detail screen with the intent it started. */
    private void openDetail(Activity list, int listId, JSONArray items, int row, Class<? extends Activity> detail)
            throws Exception {
        // The wait counts laid-out children, so every item must fit on screen at once, which is
        // why the flight test raises the height.
        RecyclerView rv = awaitRows(list, listId, items.length());
        assertRows(rv, items, "title", "created_at");
        // getChildAt indexes visible children, which match adapter positions here because the list
        // is still scrolled to the top.
        rv.getChildAt(row).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        // The detail is started from the captured intent, so it shows the tapped item only if the
        // list put that item into the extras.
        assertShows(Robolectric.buildActivity(detail, next).setup().get(), items.getJSONObject(row));
    }

    /** A detail screen shows the item's headline and content. */
    private static void assertShows(Activity d, JSONObject item) throws Exception {
        // News, facility and flight details are all checked through these two view ids, so the ids
        // must stay the same across those layouts.
        assertEquals(item.getString("title"), ((TextView) d.findViewById(R.id.tv_title_content_detail_news)).getText().toString());
        assertEquals(item.getString("description"), ((TextView) d.findViewById(R.id.tv_description_content_detail_news)).getText().toString());
    }

    @Test
    public void newsRowOpensItsDetail() throws Exception {  // job 7
        openDetail(Robolectric.buildActivity(NewsActivity.class).setup().get(), R.id.rv_content_news,
                data("news"), 1, DetailNewsActivity.class);
    }

    @Test
    public void facilityRowOpensItsDetail() throws Exception {  // job 8
        // The facility list uses the same view id as the news list, so the same openDetail path
        // serves both.
        openDetail(Robolectric.buildActivity(FacilityActivity.class).setup().get(), R.id.rv_content_news,
                data("facilities"), 1, DetailFacilityActivity.class);
    }

    @Test
    public void outletListListsTheOutletsAndReportsATappedRow() throws Exception {  // job 9
        OutletList a = Robolectric.buildActivity(OutletList.class).setup().get();
        RecyclerView rv = awaitRows(a, R.id.rv_outlet, 2);
        assertRows(rv, data("outlets"), "description", "name", "tujuan", "note", "time", "terminal");

        String[] tapped = new String[1];
        ((OutletAdapter) rv.getAdapter()).SetOnItemClickListener((view, position, outlet) ->
                tapped[0] = position + " " + outlet.getJudul());
        // The listener set above captures the position and outlet, so tapping child 1 must report
        // position 1 and the second outlet's description through getJudul.
        rv.getChildAt(1).performClick();
        assertEquals("1 " + data("outlets").getJSONObject(1).getString("description"), tapped[0]);
    }

    @Test
    public void outletActivityAndDetailFlightOpenFromAnIntent() throws Exception {  // job 10
        Intent start = new Intent(app, OutletActivity.class);
        // A non-null resolve shows the activity is declared in the manifest, since no screen here
        // opens it.
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));
        OutletActivity outlets = Robolectric.buildActivity(OutletActivity.class, start).setup().get();
        // OutletActivity lists the news data under the news list id, hence the comparison with
        // data("news").
        RecyclerView rv = awaitRows(outlets, R.id.rv_content_news, 2);
        assertRows(rv, data("news"), "title", "created_at");

        JSONObject item = data("news").getJSONObject(0);
        // The News entity travels under the extra key "news", which has to match the key
        // DetailFlightActivity reads.
        Intent detail = new Intent(app, DetailFlightActivity.class).putExtra("news", new News(item));
        assertNotNull(app.getPackageManager().resolveActivity(detail, 0));
        assertShows(Robolectric.buildActivity(DetailFlightActivity.class, detail).setup().get(), item);
    }

    @Test
    public void checkinTilesOpenTheirPageAndBackGoesHome() throws Exception {  // job 11
        Checkin checkin = Robolectric.buildActivity(Checkin.class).setup().get();
        for (int tile : new int[]{R.id.LionView, R.id.garudaView, R.id.namView, R.id.citilinkView,
                R.id.wingsView, R.id.sriwijayaView, R.id.batikView}) {
            checkin.findViewById(tile).performClick();
            Intent next = shadowOf(checkin).getNextStartedActivity();
            assertEquals(CheckinURL.class.getName(), next.getComponent().getClassName());
            // Each tile passes its page through the "URL" extra; the assertion prints the URL if
            // it is not https.
            String url = next.getStringExtra("URL");
            assertTrue(url, url.startsWith("https://"));
            CheckinURL page = Robolectric.buildActivity(CheckinURL.class, next).setup().get();
            // CheckinURL is built from the captured intent, so the WebView's last loaded URL
            // equals the extra only if the page loads it unchanged.
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webviewURL)).getLastLoadedUrl());
        }
        // Back from Checkin starts Home and finishes Checkin, rather than returning to whatever
        // screen started it.
        checkin.onBackPressed();
        assertEquals(Home.class, nextStarted(checkin));
        assertTrue(checkin.isFinishing());
    }

    @Test
    public void aboutShowsEachItemsTypeAndContent() throws Exception {  // job 16
        About about = Robolectric.buildActivity(About.class).setup().get();
        ViewGroup content = about.findViewById(R.id.ll_about_content);
        JSONArray items = data("about");
        // Each about item adds two child views, its type and its content, so the wait is for twice
        // the item count; for example, 3 items give 6 children.
        await(() -> content.getChildCount() == 2 * items.length());
        StringBuilder want = new StringBuilder();
        for (int i = 0; i < items.length(); i++)
            want.append(items.getJSONObject(i).getString("type")).append('|').append(items.getJSONObject(i).getString("content")).append('|');
        // The expected string is type|content| for each item in order, the form the texts helper
        // gives for the children.
        assertEquals(want.toString(), texts(content));
    }

    @Test
    public void mapShowsTheMapImage() {  // job 17
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ImageView image = map.findViewById(R.id.iv_map);
        assertNotNull(image.getDrawable());
        // Compares the resource the drawable was created from, not merely that some image is set.
        assertEquals(R.drawable.airport_map, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}

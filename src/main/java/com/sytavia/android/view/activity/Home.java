/*
 * Home screen of the app: it binds the layout, routes taps on the menu tiles and drawer items to
 * other activities, and shows a flight list loaded through FlightPresenter. The presenter is
 * created with this activity as its ViewInterface, and the callbacks below switch between four
 * views: the progress bar, the flight list, the no-data view and the no-connection view. Login
 * state is whether a User.table entry exists in SharedPreferenceHelper. It decides the drawer
 * header, the drawer button and the options-menu action title. signIn and signOut both start
 * another activity and finish this one.
 */
package com.sytavia.android.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Flight;
import com.sytavia.android.model.entity.User;
import com.sytavia.android.model.helper.SharedPreferenceHelper;
import com.sytavia.android.model.network.ConnectionHandler;
import com.sytavia.android.presenter.FlightPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.adapter.FlightAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        ViewInterface {

    NavigationView navigationActivityMain;
    DrawerLayout drawerLayoutActivityMain;
    Toolbar toolbar;
    CarouselView carouselViewContentActivityMain;
    RecyclerView FlightFront;
    FlightPresenter flightPresenter;
    /**
     * Handed to FlightAdapter at construction; onRequestSuccess refills this same list in place
     * and then calls notifyDataSetChanged, so it must not be reassigned to a new list.
     */
    ArrayList<Flight> flights = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;
    LinearLayout menuOutlet, menuGuestBook, menuFasilitas,
            menuMap, menuevent, menunews, menuCheckin, menuFlighInfo;
    ProgressBar pbContentPromotion;

    ImageView ivLoadingcarouselContentActivityMain;
    LinearLayout llNoConnection;
    LinearLayout llNoData;
    Button btDrawerActivityMain;
    private FlightAdapter flightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_home);

        toolbar = findViewById(R.id.toolbar_imagetittle);
        navigationActivityMain = findViewById(R.id.navigation_activity_main);
        drawerLayoutActivityMain = findViewById(R.id.drawer_layout_activity_main);
        carouselViewContentActivityMain = findViewById(R.id.carouselView_content_activity_main);
        menuGuestBook = findViewById(R.id.menu_helpdesk);
        // Each menu tile registers this activity as its listener; onClick tells them apart by view
        // id.
        menuGuestBook.setOnClickListener(this);
        menuOutlet = findViewById(R.id.menu_outlet);
        menuOutlet.setOnClickListener(this);
        menuFasilitas = findViewById(R.id.menu_fasilitas);
        menuFasilitas.setOnClickListener(this);
        menuMap = findViewById(R.id.menu_map_view);
        menuMap.setOnClickListener(this);
        menuevent = findViewById(R.id.banner_event);
        menuevent.setOnClickListener(this);
        menunews = findViewById(R.id.banner_news);
        menunews.setOnClickListener(this);
        menuCheckin = findViewById(R.id.menu_checkin);
        menuCheckin.setOnClickListener(this);
        menuFlighInfo = findViewById(R.id.flight_info);
        menuFlighInfo.setOnClickListener(this);
        FlightFront = findViewById(R.id.latestflight);
        btDrawerActivityMain = findViewById(R.id.bt_drawer_activity_main);

        pbContentPromotion =
                findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);
        // flights is still empty here, so the list shows nothing until the first successful load.
        flightAdapter = new FlightAdapter(Home.this, flights);
        pbContentPromotion =
                findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FlightFront.setAdapter(flightAdapter);
        // Vertical layout, not reversed, so item 0 is at the top.
        FlightFront.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        FlightFront.getLayoutParams().height = 550;
        FlightFront.getLayoutManager().scrollToPosition(flightAdapter.getItemCount() + 4);

        // Created only after every view is looked up, because the callbacks it drives read
        // pbContentPromotion, llNoData, llNoConnection and FlightFront.
        flightPresenter = new FlightPresenter(this, this);
        flightPresenter.getFlight();

        // Tapping the "no connection" view retries loading the flights
        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flightPresenter.getFlight();
            }
        });

        FlightFront.smoothScrollToPosition(flightAdapter.getItemCount());

        btDrawerActivityMain = findViewById(R.id.bt_drawer_activity_main);

        // Runs after btDrawerActivityMain is bound, because initNavigationDrawer sets that
        // button's text and listener.
        initToolbar();
        try {
            initNavigationDrawer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // Only shows the bar; the list and the status views keep whatever visibility they had.
        pbContentPromotion.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRequestSuccess(ArrayList list) {
        pbContentPromotion.setVisibility(View.GONE);
        // removeAll with the list itself as argument empties it before the new results are added.
        flights.removeAll(flights);
        flights.addAll(list);
        if (flights.size() == 0) {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            FlightFront.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            FlightFront.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Must come after the list is changed, so the adapter redraws from the new contents.
        flightAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestSuccess(String message) {

    }

    @Override
    public void onRequestSuccess(Object object) {

    }

    @Override
    public void onRequestFailed(String message) {
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater inflaterError = getLayoutInflater();
        // The layout is inflated with R.id.toast_error as its parent, and the message goes into
        // its tv_toast_error text view.
        View errorLayout = inflaterError.inflate(R.layout.toast_error,
                findViewById(R.id.toast_error));
        ((TextView) errorLayout.findViewById(R.id.tv_toast_error)).setText(message);
        Toast errorToast = new Toast(getApplicationContext());
        errorToast.setDuration(Toast.LENGTH_LONG);
        errorToast.setView(errorLayout);
        errorToast.show();
        llNoConnection.setVisibility(View.VISIBLE);
        pbContentPromotion.setVisibility(View.GONE);
        FlightFront.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);

    }

    @Override
    public boolean isValidInput() {
        return false;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home.this);
        // The dialog cannot be dismissed by touching outside it or by pressing back, so the user
        // has to choose Yes or No.
        mBuilder.setCancelable(false);
        mBuilder.setMessage("Anda ingin exit APT Pranoto Airport?");
        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        mBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // If the item is already checked, the drawer only closes, and returning false leaves it
        // unselected.
        if (item.isChecked()) {
            drawerLayoutActivityMain.closeDrawer(GravityCompat.START);
            return false;
        }

        // This check stands apart from the else-if chain below. The item ids differ, so at most
        // one branch starts an activity.
        if (id == R.id.about_nav_items) {
            startActivity(new Intent(getApplicationContext(), About.class));
        }
        if (id == R.id.checkin_nav) {
            startActivity(new Intent(getApplicationContext(), Checkin.class));
        } else if (id == R.id.news_nav_items) {
            startActivity(new Intent(getApplicationContext(), NewsActivity.class));
        } else if (id == R.id.website_nav_items) {
            // The address comes from the ConnectionHandler instance and is opened in whatever app
            // handles ACTION_VIEW for it.
            String url = ConnectionHandler.getInstance(this).PAUDIKMAS;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        drawerLayoutActivityMain.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow closes this screen instead of moving to a parent.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action:
                // The same menu item signs out when logged in and opens Checkin when not, matching
                // the title set in onCreateOptionsMenu.
                if (isLogin()) {
                    signOut();
                } else {
                    signIn();
                }
                return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        MenuItem action = menu.findItem(R.id.action);
        // The title is chosen once, when the menu is built. signIn and signOut both finish this
        // activity, so the title never has to change while the activity is shown.
        if (isLogin()) {
            action.setTitle(getString(R.string.menu_sign_out));
        } else {
            action.setTitle(getString(R.string.menu_checkin));
        }

        return true;

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
    }

    private void initNavigationDrawer() throws JSONException {
        // The toggle links the drawer to the toolbar's navigation button. As a drawer listener it
        // tracks open and close events.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                Home.this, drawerLayoutActivityMain, toolbar,
                R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        drawerLayoutActivityMain.addDrawerListener(actionBarDrawerToggle);

        View mHeaderView = navigationActivityMain.inflateHeaderView(R.layout.drawer_header_layout);

        // Only a logged-in user's email and username fill the header. The header image view is
        // looked up but not changed.
        if (isLogin()) {
            ImageView ivDrawerHeader = mHeaderView.findViewById(R.id.iv_drawer_header_layout);
            TextView tvUsernameDrawer = mHeaderView.findViewById(R.id.tv_username_drawer_header_layout);
            TextView tvEmailDrawer = mHeaderView.findViewById(R.id.tv_email_drawer_header_layout);
            // Parses the stored user JSON. A malformed entry throws JSONException from this method
            // to onCreate.
            final User user = new User(new JSONObject(SharedPreferenceHelper.getPreference(this, User.table)));
            tvEmailDrawer.setText(user.getEmail());
            tvUsernameDrawer.setText(user.getUsername());
            btDrawerActivityMain.setText(getString(R.string.menu_sign_out));
            btDrawerActivityMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signOut();
                }
            });

        } else {
            btDrawerActivityMain.setText(getString(R.string.menu_checkin));
            btDrawerActivityMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signIn();
                }
            });
        }

        // Syncs the toggle's indicator with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        navigationActivityMain.setNavigationItemSelectedListener(this);
    }

    private boolean isLogin() {
        // Logged in means the stored User.table entry is not empty.
        return !SharedPreferenceHelper.isEmptyPreference(getApplicationContext(), User.table);
    }

    private void signIn() {
        // Home is finished so that back from Checkin does not return to it.
        startActivity(new Intent(Home.this, Checkin.class));
        finish();
    }

    private void signOut() {
        // The stored user is removed before SplashScreen starts, so isLogin reports logged out
        // from then on.
        SharedPreferenceHelper.removePreference(Home.this, User.table);
        startActivity(new Intent(Home.this, SplashScreen.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flight_info:
                startActivity(new Intent(this, FlightInfo.class));
                break;
            case R.id.menu_checkin:
                startActivity(new Intent(this, Checkin.class));
                break;
            case R.id.menu_helpdesk:
                startActivity(new Intent(this, Guestbook.class));
                break;
            case R.id.menu_outlet:
                startActivity(new Intent(this, OutletList.class));
                break;
            case R.id.menu_fasilitas:
                startActivity(new Intent(this, FacilityActivity.class));
                break;
            case R.id.menu_map_view:
                startActivity(new Intent(this, MapActivity.class));
                break;
            // The event and news banners both open NewsActivity.
            case R.id.banner_event:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.banner_news:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            default:
                break;

        }
    }

}

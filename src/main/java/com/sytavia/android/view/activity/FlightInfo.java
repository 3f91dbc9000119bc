/*
 * Lists flights fetched through FlightPresenter in a vertical RecyclerView; tapping an item does
 * nothing. onCreate sets up the custom action bar, binds FlightAdapter to the flights list and
 * starts the first request, and the presenter reports back through the ViewInterface methods.
 * onRequestSuccess refills that shared list in place and shows either the list or the no-data
 * panel. onRequestFailed shows an error toast and the no-connection panel, which reruns the
 * request when tapped.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Flight;
import com.sytavia.android.presenter.FlightPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.adapter.FlightAdapter;

import java.util.ArrayList;

public class FlightInfo extends AppCompatActivity implements ViewInterface {

    LinearLayout llNoData,llNoConnection;
    ProgressBar pbContentPromotion;
    RecyclerView rvFlight;
    private FlightAdapter flightAdapter;
    FlightPresenter flightPresenter;
    /**
     * The adapter keeps a reference to this list, so the code only clears and refills it and never
     * reassigns it.
     */
    ArrayList<Flight> flights = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_info);

        //this part is to set up the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions(int) replaces the full option mask, leaving only DISPLAY_SHOW_CUSTOM
        // set so the title layout fills the bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Flight Info");


        // The back view in the custom bar routes to onBackPressed, giving the same result as the
        // system back key.
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rvFlight = findViewById(R.id.rv_flight);
        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);

        // The adapter and layout manager are attached before the request starts, so the results
        // have a list to appear in.
        flightAdapter = new FlightAdapter(this,flights);
        rvFlight.setAdapter(flightAdapter);
        rvFlight.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));


        flightPresenter = new FlightPresenter(this,this);
        // Loading starts at once; tapping the no-connection panel later calls the same method
        // again.
        flightPresenter.getFlight();

        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightPresenter.getFlight();
            }
        });
    }

    @Override
    public void showLoading() {
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(String result) {

    }

    @Override
    public void onRequestSuccess(Object result) {

    }

    /**
     * The only success overload this screen uses; the unchecked ArrayList is added into flights,
     * so it must hold Flight items.
     */
    @Override
    public void onRequestSuccess(ArrayList results) {
        pbContentPromotion.setVisibility(View.GONE);
        // Removing the list's own elements empties it before addAll, so repeated retries do not
        // pile up duplicate rows.
        flights.removeAll(flights);
        flights.addAll(results);

        // Zero flights shows the no-data panel; one or more shows the list, and both message
        // panels are hidden either way.
        if(flights.size() == 0) {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvFlight.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvFlight.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Needed after the in-place change so the adapter redraws its rows from the refilled list.
        flightAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRequestFailed(String message) {
        // The spinner is hidden before the error toast is built from toast_error and shown for
        // Toast.LENGTH_LONG.
        pbContentPromotion.setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_error,findViewById(R.id.toast_error));

        TextView text = layout.findViewById(R.id.tv_toast_error);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();


        // Any flights shown earlier stay hidden behind the retry panel until a later request
        // succeeds.
        llNoConnection.setVisibility(View.VISIBLE);
        pbContentPromotion.setVisibility(View.GONE);
        rvFlight.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    public boolean isValidInput() {
        return false;
    }
}

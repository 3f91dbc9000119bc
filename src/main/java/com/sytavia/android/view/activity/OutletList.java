/*
 * Fetches Outlet items with OutletPresenter.getOutlet and shows them in a vertical RecyclerView
 * from the activity_outlet_list layout. onCreate binds the views, creates OutletAdapter over the
 * outlets list and starts the first request. The ViewInterface callbacks choose which of four
 * views shows: the progress bar, the list, a no-data panel or a no-connection panel. Tapping the
 * no-connection panel calls getOutlet again, giving a retry after a failed load.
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
import com.sytavia.android.model.entity.Outlet;
import com.sytavia.android.presenter.OutletPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.adapter.OutletAdapter;

import java.util.ArrayList;

/**
 * "Eat and Shop" list filled from OutletPresenter.getOutlet and shown with OutletAdapter. Rows
 * have no click handling.
 */
public class OutletList extends AppCompatActivity implements ViewInterface {
    OutletPresenter outletPresenter;

    RecyclerView rvOutlet;
    ProgressBar pbContentPromotion;
    LinearLayout llNoConnection;
    LinearLayout llNoData;
    /**
     * Given to OutletAdapter once; onRequestSuccess refills this same list and never reassigns the
     * field.
     */
    ArrayList<Outlet> outlets = new ArrayList<>();
    private OutletAdapter outletAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With the mask set to DISPLAY_SHOW_CUSTOM alone, the custom bar is the only action bar
        // content and supplies the back control.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);

        // Looked up in the inflated custom bar, so custom_bar_no_icon must define both the title
        // and back ids.
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("Eat and Shop");
        LinearLayout back = getSupportActionBar().getCustomView().findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rvOutlet = findViewById(R.id.rv_outlet);
        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);

        // The adapter starts on an empty list; rows appear only after the first successful load.
        outletAdapter = new OutletAdapter(this, outlets);
        rvOutlet.setAdapter(outletAdapter);
        rvOutlet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        outletPresenter = new OutletPresenter(this, this);
        // The activity is both constructor arguments of the presenter; the load starts as soon as
        // the views are wired.
        outletPresenter.getOutlet();

        // Retry path: repeats the same getOutlet call as the first load.
        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outletPresenter.getOutlet();
            }
        });
    }

    @Override
    public void showLoading() {
        // Only shows the bar; every result callback hides it again.
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(Object response) {

    }

    @Override
    public void onRequestSuccess(ArrayList data) {
        pbContentPromotion.setVisibility(View.GONE);
        // Removing the list from itself empties it, so a reload replaces rows: 6 old outlets and 2
        // new ones leave 2.
        outlets.removeAll(outlets);
        outlets.addAll(data);
        // An empty result shows only the no-data panel, any other shows only the list; both
        // branches hide the no-connection panel so a successful retry clears it.
        if (outlets.size() == 0) {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvOutlet.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvOutlet.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        // Signals the RecyclerView that the backing list changed so all rows are rebound.
        outletAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater layoutInflaterError = getLayoutInflater();
        // The error message is shown in a custom Toast inflated from toast_error.
        View layoutError = layoutInflaterError.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        TextView txtError = layoutError.findViewById(R.id.tv_toast_error);
        txtError.setText(errorMessage);
        Toast toastError = new Toast(getApplicationContext());
        toastError.setDuration(Toast.LENGTH_LONG);
        toastError.setView(layoutError);
        toastError.show();

        // Only the no-connection panel stays visible, and tapping it retries getOutlet.
        llNoConnection.setVisibility(View.VISIBLE);
        pbContentPromotion.setVisibility(View.GONE);
        rvOutlet.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    public boolean isValidInput() {
        return false;
    }

    @Override
    public void onRequestSuccess(String data) {

    }
}

/*
 * Shows a vertical list of airport facilities fetched through FacilityPresenter, and opens a
 * detail screen for a tapped entry. onCreate sets up the custom action bar, the RecyclerView and
 * its adapter, then asks the presenter for the list; results come back through the ViewInterface
 * callbacks. The adapter is built over the same facilities list that onRequestSuccess refills, so
 * that list must be changed in place and followed by notifyDataSetChanged. After loading, each
 * callback leaves one of three panels showing: the list, the no-data panel, or the no-connection
 * panel, which also works as a retry button.
 */
package com.sytavia.android.view.activity;

import android.content.Intent;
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
import com.sytavia.android.model.entity.Facility;
import com.sytavia.android.presenter.FacilityPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.adapter.FacilityAdapter;

import java.util.ArrayList;

public class FacilityActivity extends AppCompatActivity implements ViewInterface {


    /**
     * Progress indicator shown by showLoading and hidden again by both the list success callback
     * and the failure callback.
     */
    ProgressBar pbContentPromotion;
    LinearLayout llNoConnection,llNoData;
    RecyclerView rvContentNews;
    private FacilityAdapter facilityAdapter;
    FacilityPresenter facilityPresenter;
    /**
     * Owned by this activity but shared by reference with facilityAdapter, so assigning a new list
     * to this field would leave the adapter drawing the old one.
     */
    ArrayList<Facility> facilities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility);

        // getSupportActionBar() is used without a null check, so the activity theme must provide
        // an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions(int) replaces the whole option mask, leaving only DISPLAY_SHOW_CUSTOM
        // set so the custom title layout fills the bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView)getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Airport Facility");

        // The back view inside the custom bar calls onBackPressed, giving the same result as the
        // system back key.
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        rvContentNews = findViewById(R.id.rv_content_news);
        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);

        facilityAdapter = new FacilityAdapter(this,facilities);


        facilityAdapter.SetOnItemClickListener(new FacilityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Facility facility) {
                Intent intent = new Intent(FacilityActivity.this, DetailFacilityActivity.class);
                // DetailFacilityActivity has to read the extra under this exact key, "facilty";
                // Facility must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("facilty",facility);
                startActivity(intent);
            }
        });

        rvContentNews.setAdapter(facilityAdapter);
        rvContentNews.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        // The presenter receives this activity for both constructor arguments, and the fetch
        // starts at once without waiting for any user action.
        facilityPresenter = new FacilityPresenter(this,this);
        facilityPresenter.getFacilityList();


        // The no-connection panel is shown only after a failure, so tapping it reruns the same
        // request as a retry.
        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facilityPresenter.getFacilityList();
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
     * Only this success overload updates the screen; the raw ArrayList is added into facilities,
     * so its elements must be Facility objects.
     */
    @Override
    public void onRequestSuccess(ArrayList results) {

        pbContentPromotion.setVisibility(View.GONE);
        // Removing every element of the list from itself empties it, so new results replace the
        // old ones rather than being appended.
        facilities.removeAll(facilities);
        facilities.addAll(results);
        // A result of size 0 shows the no-data panel instead of an empty list; otherwise the list
        // is shown and both message panels are hidden.
        if(facilities.size() == 0) {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvContentNews.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoConnection.setVisibility(View.GONE);
            pbContentPromotion.setVisibility(View.GONE);
            rvContentNews.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }

        // Must run after the in-place change so the RecyclerView redraws from the refilled data.
        facilityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String message) {
        // Hides the spinner, then builds a long toast from the toast_error layout that carries the
        // presenter's message.
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_error,findViewById(R.id.toast_error));

        TextView text = layout.findViewById(R.id.tv_toast_error);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

        // After a failure the list is hidden even if it still holds earlier results, and the retry
        // panel takes its place.
        llNoConnection.setVisibility(View.VISIBLE);
        pbContentPromotion.setVisibility(View.GONE);
        rvContentNews.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);


    }

    @Override
    public boolean isValidInput() {
        return false;
    }
}

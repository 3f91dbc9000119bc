/*
 * Uses the activity_news layout and NewsPresenter to load a list of News items, shown under a
 * custom action bar titled "Eat and Shop"; tapping a row opens DetailNewsActivity with the tapped
 * item. onCreate wires the views, builds the adapter over the newses list and starts one request.
 * The ViewInterface callbacks then switch between the progress bar, the list, a no-data panel and
 * a no-connection panel. Tapping the no-connection panel sends the request again, so the user can
 * retry after a failure.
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
import com.sytavia.android.model.entity.News;
import com.sytavia.android.presenter.NewsPresenter;
import com.sytavia.android.view.ViewInterface;
import com.sytavia.android.view.adapter.NewsAdapter;

import java.util.ArrayList;

public class OutletActivity extends AppCompatActivity implements ViewInterface{
    NewsPresenter newsPresenter;

    RecyclerView rvContentNews;
    ProgressBar pbContentPromotion;
    LinearLayout llNoConnection;
    LinearLayout llNoData;
    /**
     * Passed to the adapter in onCreate and refilled in place by onRequestSuccess; the field
     * itself is never replaced.
     */
    ArrayList<News> newses = new ArrayList<>();
    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting the mask to DISPLAY_SHOW_CUSTOM alone leaves the custom bar as the only action
        // bar content, and its back view handles navigation.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);

        // Both lookups search the custom bar view, so custom_bar_no_icon must define the title and
        // back ids.
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("Eat and Shop");
        LinearLayout back = getSupportActionBar().getCustomView().findViewById(R.id.back);
        // The back view calls onBackPressed, which by default finishes this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rvContentNews = findViewById(R.id.rv_content_news);
        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);

        // The adapter starts with the empty list, so no rows appear until the first successful
        // load.
        newsAdapter = new NewsAdapter(this, newses);
        newsAdapter.SetOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, News news) {
                // Sends the tapped News under the key "news"; this putExtra overload needs News to
                // be Serializable or Parcelable.
                Intent detail = new Intent(OutletActivity.this, DetailNewsActivity.class);
                detail.putExtra("news",news);
                startActivity(detail);
            }
        });
        rvContentNews.setAdapter(newsAdapter);
        rvContentNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed to the presenter as both constructor arguments, then the first
        // load starts at once.
        newsPresenter = new NewsPresenter(this, this);
        newsPresenter.getNewsList();

        // Retry path: the same getNewsList call as the initial load.
        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsPresenter.getNewsList();
            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the bar only; the success and failure callbacks both hide it.
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(Object response) {

    }

    @Override
    public void onRequestSuccess(ArrayList data) {
        pbContentPromotion.setVisibility(View.GONE);
        // Removing the list from itself clears it, so each load replaces earlier rows; 4 old items
        // and 2 new ones leave 2.
        newses.removeAll(newses);
        newses.addAll(data);
        // Zero items shows only the no-data panel, otherwise only the list; the no-connection
        // panel is hidden in both cases so a retry that succeeds clears it.
        if (newses.size() == 0) {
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
        // Tells the RecyclerView the backing list changed so it rebinds every row.
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater layoutInflaterError = getLayoutInflater();
        // A custom Toast built from toast_error carries errorMessage in the error styling.
        View layoutError = layoutInflaterError.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        TextView txtError = layoutError.findViewById(R.id.tv_toast_error);
        txtError.setText(errorMessage);
        Toast toastError = new Toast(getApplicationContext());
        toastError.setDuration(Toast.LENGTH_LONG);
        toastError.setView(layoutError);
        toastError.show();

        // On failure only the no-connection panel remains, and tapping it reruns the request.
        llNoConnection.setVisibility(View.VISIBLE);
        pbContentPromotion.setVisibility(View.GONE);
        rvContentNews.setVisibility(View.GONE);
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

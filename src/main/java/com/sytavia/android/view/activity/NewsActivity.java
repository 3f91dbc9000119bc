/*
 * Loads a list of News items through NewsPresenter and shows them in a vertical RecyclerView under
 * a custom action bar titled "LATEST INFORMATION"; tapping a row opens DetailNewsActivity with
 * that item. onCreate binds the views, creates the adapter over the newses list and asks the
 * presenter for the list once. The ViewInterface callbacks then decide which of four views is
 * visible: the progress bar, the list, the no-data panel or the no-connection panel. Tapping the
 * no-connection panel repeats the same request, so a failed load can be retried without leaving
 * the screen.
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

public class NewsActivity extends AppCompatActivity implements ViewInterface {
    NewsPresenter newsPresenter;
    RecyclerView rvContentNews;
    ProgressBar pbContentPromotion;
    LinearLayout llNoConnection;
    LinearLayout llNoData;
    /**
     * Handed to the adapter once in onCreate; each successful load refills this same list object,
     * and the field is never reassigned.
     */
    ArrayList<News> newses = new ArrayList<>();
    private NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions sets the whole option mask to DISPLAY_SHOW_CUSTOM, so only the custom
        // view is shown; back navigation comes from the custom bar's back view below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);



        // The title and back views are looked up in the inflated custom bar, not in activity_news,
        // so custom_bar_no_icon must contain both ids.
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("LATEST INFORMATION");
        LinearLayout back = getSupportActionBar().getCustomView().findViewById(R.id.back);
        // The custom back view calls onBackPressed, which by default finishes this activity.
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

        // Created before any data arrives, so the list shows no rows until onRequestSuccess fills
        // newses.
        newsAdapter = new NewsAdapter(this, newses);
        newsAdapter.SetOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, News news) {
                // The tapped item travels as an extra under the key "news"; putExtra only accepts
                // it if News is Serializable or Parcelable.
                Intent detail = new Intent(NewsActivity.this, DetailNewsActivity.class);
                detail.putExtra("news",news);
                startActivity(detail);
            }
        });
        rvContentNews.setAdapter(newsAdapter);
        rvContentNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newsPresenter = new NewsPresenter(this, this);
        // First load; the no-connection panel's click listener below repeats exactly this call.
        newsPresenter.getNewsList();

        llNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsPresenter.getNewsList();
            }
        });
    }

    @Override
    public void showLoading() {
        // Only shows the bar; each result callback hides it again.
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(Object response) {

    }

    @Override
    public void onRequestSuccess(ArrayList data) {
        pbContentPromotion.setVisibility(View.GONE);
        // removeAll with the list itself empties it, so a load replaces the rows instead of
        // appending: 5 old items and 3 new ones leave exactly 3.
        newses.removeAll(newses);
        newses.addAll(data);
        // An empty result shows only the no-data panel; a non-empty one shows only the list. Both
        // branches also hide a no-connection panel left by an earlier failure.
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
        // Runs after the list is refilled so the RecyclerView rebinds its rows to the new
        // contents.
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater layoutInflaterError = getLayoutInflater();
        // Builds a custom Toast from the toast_error layout so the message uses the error styling;
        // the text is errorMessage as given.
        View layoutError = layoutInflaterError.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        TextView txtError = layoutError.findViewById(R.id.tv_toast_error);
        txtError.setText(errorMessage);
        Toast toastError = new Toast(getApplicationContext());
        toastError.setDuration(Toast.LENGTH_LONG);
        toastError.setView(layoutError);
        toastError.show();

        // After a failure only the no-connection panel stays visible, and its listener from
        // onCreate retries the load.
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

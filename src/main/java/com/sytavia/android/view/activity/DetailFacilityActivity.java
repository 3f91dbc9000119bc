/*
 * Displays one Facility handed over as a serialized intent extra: its image, loaded by Glide from
 * the news image base address plus the facility's image path, its headline, and its HTML content
 * rendered as styled text.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Facility;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

public class DetailFacilityActivity extends AppCompatActivity {
    TextView tvTitleContentDetailNews, tvDescriptionContentDetailNews;
    ImageView ivContentDetailNews;
    Facility facility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_facility);
        // The key is spelled "facilty" and must match the sender exactly; a missing extra leaves
        // facility null, and the getters below then throw.
        facility = (Facility) getIntent().getSerializableExtra("facilty");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Facility Detail");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitleContentDetailNews = findViewById(R.id.tv_title_content_detail_news);
        ivContentDetailNews = findViewById(R.id.iv_content_detail_news);
        tvDescriptionContentDetailNews = findViewById(R.id.tv_description_content_detail_news);
        // If the image cannot be loaded, Glide shows the grey_10 colour in its place.
        Glide.with(this)
                .load(ConnectionHandler.getInstance(this).IMAGE_NEWS_URL + facility.getGambar())
                .error(R.color.grey_10)
                .into(ivContentDetailNews);
        tvTitleContentDetailNews.setText(facility.getHeadline());
        // Html.fromHtml turns the markup in the content into styled text, so tags are not shown
        // literally.
        tvDescriptionContentDetailNews.setText(Html.fromHtml(facility.getContent()));
    }
}

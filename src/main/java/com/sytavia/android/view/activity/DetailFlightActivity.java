/*
 * Displays one News item handed over as the "news" serialized extra, reusing the news detail
 * layout: Glide loads the image from the news image base address plus the item's image path, and
 * the headline and HTML content fill the text views.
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
import com.sytavia.android.model.entity.News;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

public class DetailFlightActivity extends AppCompatActivity {
    TextView tvTitleContentDetailNews, tvDescriptionContentDetailNews;
    ImageView ivContentDetailNews;
    News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        // A missing "news" extra leaves news null, so the getters below throw a
        // NullPointerException.
        news = (News) getIntent().getSerializableExtra("news");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("DETAIL BERITA");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitleContentDetailNews = findViewById(R.id.tv_title_content_detail_news);
        ivContentDetailNews = findViewById(R.id.iv_content_detail_news);
        tvDescriptionContentDetailNews = findViewById(R.id.tv_description_content_detail_news);
        // The image address is IMAGE_NEWS_URL joined directly to getImagePath with no separator
        // added; failed loads show the grey_10 colour.
        Glide.with(this)
                .load(ConnectionHandler.getInstance(this).IMAGE_NEWS_URL + news.getImagePath())
                .error(R.color.grey_10)
                .into(ivContentDetailNews);
        tvTitleContentDetailNews.setText(news.getHeadline());
        // Html.fromHtml renders the content's markup as styled text rather than raw tags.
        tvDescriptionContentDetailNews.setText(Html.fromHtml(news.getContent()));
    }
}

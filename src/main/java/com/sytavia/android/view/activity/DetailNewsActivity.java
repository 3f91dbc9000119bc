/*
 * Displays one News item received as the "news" serialized extra: the image comes from Glide using
 * the news image base address plus the item's image path, and the headline and HTML-formatted
 * content fill the two text views of activity_detail_news.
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

public class DetailNewsActivity extends AppCompatActivity {
    TextView tvTitleContentDetailNews, tvDescriptionContentDetailNews;
    ImageView ivContentDetailNews;
    News news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        // Without a "news" extra the cast yields null and the first getter call below throws.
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
        // The two strings are joined as they are, with no separator added; when loading fails
        // Glide draws the grey_10 colour instead.
        Glide.with(this)
                .load(ConnectionHandler.getInstance(this).IMAGE_NEWS_URL + news.getImagePath())
                .error(R.color.grey_10)
                .into(ivContentDetailNews);
        tvTitleContentDetailNews.setText(news.getHeadline());
        // fromHtml interprets the markup so tags in the content show as formatting, not text.
        tvDescriptionContentDetailNews.setText(Html.fromHtml(news.getContent()));
    }
}

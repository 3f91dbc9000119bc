/*
 * Shows one web page inside a WebView: onCreate reads the address from the "URL" extra of the
 * starting intent and loads it with JavaScript turned on. The device back key steps back through
 * the page history first and only leaves the screen once the WebView has nowhere to go back to.
 */
package com.sytavia.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavia.android.R;

public class CheckinURL extends AppCompatActivity {

    ProgressBar pbContentPromotion;
    LinearLayout llNoData, llNoConnection;
    private WebView webView = null;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkinurl);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("Checkin Detail");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llNoConnection = findViewById(R.id.ll_no_connection);
        llNoData = findViewById(R.id.ll_no_data);

        Intent i = getIntent();
        // Null when the starting intent has no "URL" extra; Checkin sets it for every tile.
        String url = i.getStringExtra("URL");

        webView = findViewById(R.id.webviewURL);
        // JavaScript is enabled before loadUrl so scripts on the first page run too.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
    /**
     * Only makes pb_content_promotion visible; nothing in this class hides it again.
     */
    public void showLoading() {
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open while the page goes back one
        // step; without history the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

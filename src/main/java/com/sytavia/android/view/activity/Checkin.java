/*
 * Shows a screen of check-in tiles and, on a tap, opens CheckinURL with that tile's web check-in
 * address passed under the intent extra "URL". onCreate wires every tile to this activity as its
 * click listener, so all taps meet in one switch on the view id. The header's back view and the
 * device back key both end in onBackPressed, which starts Home and closes this screen instead of
 * returning to whatever opened it.
 */
package com.sytavia.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavia.android.R;

public class Checkin extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each tile is looked up in onCreate; if an id is missing from activity_checkin, findViewById
     * gives null and the following setOnClickListener throws.
     */
    LinearLayout URLlion;
    LinearLayout URLgaruda;
    LinearLayout URLnam;
    LinearLayout URLcitylink;
    LinearLayout URLwings;
    LinearLayout URLsriwijaya;
    LinearLayout URLbatik;
    ProgressBar progressloadcheckin;
    private WebView webView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After this call DISPLAY_SHOW_CUSTOM is the only display option left set, so the header
        // shows just the custom_bar_no_icon view with its own title and back control.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("E Checkin");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        URLlion = findViewById(R.id.LionView);
        URLlion.setOnClickListener(this);
        URLgaruda = findViewById(R.id.garudaView);
        URLgaruda.setOnClickListener(this);
        URLnam = findViewById(R.id.namView);
        URLnam.setOnClickListener(this);
        URLcitylink = findViewById(R.id.citilinkView);
        URLcitylink.setOnClickListener(this);
        URLwings = findViewById(R.id.wingsView);
        URLwings.setOnClickListener(this);
        URLsriwijaya = findViewById(R.id.sriwijayaView);
        URLsriwijaya.setOnClickListener(this);
        URLbatik = findViewById(R.id.batikView);
        URLbatik.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case builds a fresh intent for CheckinURL carrying the address under "URL", the key
        // CheckinURL reads; a view id with no case does nothing. Switching on R.id values needs
        // them to be compile-time constants, as they are in an app module.
        switch (view.getId()) {
            case R.id.LionView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://checkin.lionair.co.id/dx/JTCI/#/check-in/start?locale=en-US");
                startActivity(intent);
                break;
            case R.id.garudaView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://checkin.si.amadeus.net/1ASIHSSCWEBGA/sscwga/checkin?ln=en");
                startActivity(intent);
                break;
            case R.id.namView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://webcheckin.sriwijayaair.co.id/webcheckin/");
                startActivity(intent);
                break;
            case R.id.citilinkView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://book.citilink.co.id/searchwebcheckin.aspx");
                startActivity(intent);
                break;
            case R.id.wingsView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://checkin.batikair.com/dx/IWCI/#/check-in/start?locale=en-US");
                startActivity(intent);
                break;
            case R.id.sriwijayaView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://webcheckin.sriwijayaair.co.id/webcheckin/");
                startActivity(intent);
                break;
            case R.id.batikView:
                intent = new Intent(this, CheckinURL.class);
                intent.putExtra("URL", "https://checkin.batikair.com/dx/IDCI/#/check-in/start?locale=en-US");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back opens Home and finishes this activity rather than popping back to the previous
        // screen.
        startActivity(new Intent(this, Home.class));
        finish();
    }
}

/*
 * Sets up a custom action bar titled "About" whose back view calls onBackPressed, then asks
 * AboutPresenter for the items, handing itself over as the ViewInterface that gets the outcome.
 * The presenter answers through showLoading, one of the onRequestSuccess overloads or
 * onRequestFailed; only the list overload and the failure change the screen. Each item adds two
 * TextViews, the second rendering the item's content as HTML.
 */
package com.sytavia.android.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavia.android.R;
import com.sytavia.android.presenter.AboutPresenter;
import com.sytavia.android.view.ViewInterface;

import java.util.ArrayList;

/**
 * Shows the airport's about items from AboutPresenter, each as its type followed by its content.
 */
public class About extends AppCompatActivity implements ViewInterface {
    /**
     * Shown by showLoading and hidden again by the list answer or a failure.
     */
    ProgressBar pbContentPromotion;
    LinearLayout llAboutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // DISPLAY_SHOW_CUSTOM alone drops the default title and home views, so the custom bar's
        // own title is what shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_bar_no_icon);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText("About");
        getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pbContentPromotion = findViewById(R.id.pb_content_promotion);
        llAboutContent = findViewById(R.id.ll_about_content);
        // The views are looked up before the request starts, because showLoading and the answers
        // use them.
        new AboutPresenter(this, this).getAbout();
    }

    @Override
    public void showLoading() {
        pbContentPromotion.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(ArrayList datas) {
        pbContentPromotion.setVisibility(View.GONE);
        // Clearing first makes a second answer replace the items instead of adding to them.
        llAboutContent.removeAllViews();
        for (Object data : datas) {
            // The entity is written out in full because this activity's own name, About, hides it;
            // an element of another type makes the cast throw ClassCastException.
            com.sytavia.android.model.entity.About about = (com.sytavia.android.model.entity.About) data;
            TextView type = new TextView(this);
            type.setText(about.getType());
            llAboutContent.addView(type);
            TextView content = new TextView(this);
            content.setText(Html.fromHtml(about.getContent()));
            llAboutContent.addView(content);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {

    }

    @Override
    public void onRequestSuccess(String message) {

    }

    @Override
    public void onRequestFailed(String error) {
        pbContentPromotion.setVisibility(View.GONE);
        LayoutInflater inflater = getLayoutInflater();
        // The error toast uses the custom toast_error layout with the message in tv_toast_error,
        // shown for the long duration.
        View layout = inflater.inflate(R.layout.toast_error, findViewById(R.id.toast_error));
        ((TextView) layout.findViewById(R.id.tv_toast_error)).setText(error);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public boolean isValidInput() {
        // This screen has no input, so it reports false.
        return false;
    }
}

/*
 * Supplies ImageTitleDateAdapter with a News item's imagePath, judul and date_upload, and forwards
 * row taps to the listener set through SetOnItemClickListener.
 */
package com.sytavia.android.view.adapter;

import android.content.Context;
import android.view.View;

import com.sytavia.android.model.entity.News;

import java.util.ArrayList;

/**
 * A row per News: its image, title and upload date. A tapped row is reported to the
 * OnItemClickListener with its own item.
 */
public class NewsAdapter extends ImageTitleDateAdapter<News> {
    /**
     * Null until SetOnItemClickListener is called.
     */
    private OnItemClickListener mItemClickListener;

    public NewsAdapter(Context mContext, ArrayList<News> modelList) {
        super(mContext, modelList);
    }

    @Override
    String getImage(News item) {
        return item.getImagePath();
    }

    @Override
    String getTitle(News item) {
        return item.getJudul();
    }

    @Override
    String getDate(News item) {
        return item.getDate_upload();
    }

    @Override
    void onItemClick(View view, int position, News item) {
        // Taps before a listener is set do nothing; position is the one captured when the row was
        // bound.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick(view, position, item);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, News model);
    }
}

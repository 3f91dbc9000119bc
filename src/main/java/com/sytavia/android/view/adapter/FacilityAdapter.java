/*
 * Supplies ImageTitleDateAdapter with a Facility's gambar, judul and date_upload, and forwards row
 * taps to the listener set through SetOnItemClickListener.
 */
package com.sytavia.android.view.adapter;

import android.content.Context;
import android.view.View;

import com.sytavia.android.model.entity.Facility;

import java.util.ArrayList;

/**
 * A row per Facility: its image, title and upload date. A tapped row is reported to the
 * OnItemClickListener with its own item.
 */
public class FacilityAdapter extends ImageTitleDateAdapter<Facility> {
    /**
     * Null until SetOnItemClickListener is called.
     */
    private OnItemClickListener mItemClickListener;

    public FacilityAdapter(Context mContext, ArrayList<Facility> modelList) {
        super(mContext, modelList);
    }

    @Override
    String getImage(Facility item) {
        return item.getGambar();
    }

    @Override
    String getTitle(Facility item) {
        return item.getJudul();
    }

    @Override
    String getDate(Facility item) {
        return item.getDate_upload();
    }

    @Override
    void onItemClick(View view, int position, Facility item) {
        // Taps before a listener is set do nothing; position is the one captured when the row was
        // bound.
        if (mItemClickListener != null)
            mItemClickListener.onItemClick(view, position, item);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Facility model);
    }
}

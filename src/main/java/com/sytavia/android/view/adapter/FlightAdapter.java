/*
 * Shows flights in item_outlet_list rows, reusing OutletAdapter's ViewHolder for the view lookups.
 * Each bound row gets the airline logo loaded with Glide and the flight's judul, terminal, kota,
 * noTerbang, note and upload date. The row count follows the list given to the constructor, and
 * rows have no click handling.
 */
package com.sytavia.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Flight;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds rows of item_outlet_list from a list of Flight, one row per list element, in the views
 * that OutletAdapter.ViewHolder finds.
 */
public class FlightAdapter extends RecyclerView.Adapter<OutletAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Flight> modelList;

    public FlightAdapter(Context mContext, ArrayList<Flight> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @Override
    public OutletAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; the layout
        // must hold every view OutletAdapter.ViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outlet_list, parent, false);
        return new OutletAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutletAdapter.ViewHolder holder, int position) {
        Flight item = modelList.get(position);
        // The airline logo is the file name appended to IMAGE_NEWS_URL; a failed load shows grey_10.
        Glide.with(mContext).load(ConnectionHandler.getInstance(mContext).IMAGE_NEWS_URL + item.getLogo()).error(R.color.grey_10)
                .into(holder.ivItemListNews);
        holder.tvMaskapaiDanGate.setText(item.getJudul());
        holder.tvTerminal.setText(item.getTerminal());
        holder.tvKota.setText(item.getKota());
        holder.tvNoTerbang.setText(item.getNoTerbang());
        // The status view shows the flight's note, and the time view its upload date.
        holder.tvStatus.setText(item.getNote());
        holder.tvTime.setText(item.getDate_upload());
    }

    @Override
    public int getItemCount() {
        // The count is read from the list the constructor stored, so changes the caller makes to
        // that list show after the adapter is notified.
        return modelList.size();
    }
}

/*
 * Turns a list of Outlet entities into RecyclerView rows. onCreateViewHolder inflates
 * item_outlet_list, and the ViewHolder looks up the row's child views once. onBindViewHolder then
 * fills those views from the item at the given position and loads its logo with Glide. The list is
 * held by reference: updateList swaps it and redraws every row. A listener set through
 * SetOnItemClickListener is read only when a row is tapped, so it can be set before or after
 * binding.
 */
package com.sytavia.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Outlet;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OutletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, and read for both the count and the items. A null list makes
     * getItemCount throw.
     */
    private ArrayList<Outlet> modelList;
    private OnItemClickListener mItemClickListener;

    public OutletAdapter(Context mContext, ArrayList<Outlet> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    public void updateList(ArrayList<Outlet> modelList){
        // Without this notify call the RecyclerView would keep showing rows bound from the old
        // list.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outlet_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only rows built by this class's ViewHolder get filled; any other holder is left
        // untouched.
        if (holder instanceof ViewHolder) {
            final Outlet item = getItem(position);

            // The image URL is the base URL from ConnectionHandler joined directly to the logo
            // name. A null logo appends the text "null". If the load fails, the grey_10 colour is
            // shown instead.
            Glide.with(mContext).load(ConnectionHandler.getInstance(mContext).IMAGE_NEWS_URL + item.getLogo()).error(R.color.grey_10)
                    .into(((ViewHolder) holder).ivItemListNews);
            ((ViewHolder) holder).tvMaskapaiDanGate.setText(item.getJudul());
            ((ViewHolder) holder).tvTerminal.setText(item.getTerminal());
            ((ViewHolder) holder).tvKota.setText(item.getKota());
            ((ViewHolder) holder).tvNoTerbang.setText(item.getNoTerbang());
            ((ViewHolder) holder).tvStatus.setText(item.getNote());
            ((ViewHolder) holder).tvTime.setText(item.getDate_upload());
            // A tapped row is reported to the listener, when one is set, with its own item.
            ((ViewHolder) holder).lytParentItemListNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps are ignored. The position passed on is the one
                    // captured when the row was last bound.
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(view, position, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private Outlet getItem(int position) {
        // There is no bounds check, so a position outside the list throws from ArrayList.get.
        return modelList.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Outlet model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemListNews;
        TextView tvMaskapaiDanGate;
        TextView tvNoTerbang;
        TextView tvKota;
        TextView tvStatus;
        TextView tvTime;
        TextView tvTerminal;
        RelativeLayout lytParentItemListNews;

        public ViewHolder(View itemView) {
            super(itemView);
            ivItemListNews = itemView.findViewById(R.id.iv_item_list_news);
            tvMaskapaiDanGate = itemView.findViewById(R.id.maskapaidangate);
            tvNoTerbang = itemView.findViewById(R.id.tvpenerbangan);
            tvKota = itemView.findViewById(R.id.getkota_rv);
            tvStatus = itemView.findViewById(R.id.statusfly);
            tvTime = itemView.findViewById(R.id.waktu_landing);
            tvTerminal = itemView.findViewById(R.id.rv_terminal);
            lytParentItemListNews = itemView.findViewById(R.id.item_list_flight_top);
        }
    }
}

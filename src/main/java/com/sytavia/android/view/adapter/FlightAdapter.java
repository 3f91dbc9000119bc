package com.sytavia.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.Flight;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds rows of item_outlet_list from a list of Flight, one row per list element.
 */
public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Flight> modelList;

    public FlightAdapter(Context mContext, ArrayList<Flight> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outlet_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Flight item = modelList.get(position);
        // The airline logo is the file name appended to IMAGE_NEWS_URL; a failed load shows grey_10.
        Glide.with(mContext).load(ConnectionHandler.getInstance(mContext).IMAGE_NEWS_URL + item.getLogo()).error(R.color.grey_10)
                .into(holder.ivItemListNews);
        holder.rv_maskapaidangate.setText(item.getJudul());
        holder.rv_terminal.setText(item.getTerminal());
        holder.getKota.setText(item.getKota());
        holder.noterbang.setText(item.getNoTerbang());
        holder.getstatus.setText(item.getNote());
        holder.getTime.setText(item.getDate_upload());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemListNews;
        TextView rv_maskapaidangate;
        TextView noterbang;
        TextView getKota;
        TextView getstatus;
        TextView getTime;
        TextView rv_terminal;

        public ViewHolder(View itemView) {
            super(itemView);
            ivItemListNews = (ImageView) itemView.findViewById(R.id.iv_item_list_news);
            rv_maskapaidangate = (TextView) itemView.findViewById(R.id.maskapaidangate);
            noterbang = (TextView) itemView.findViewById(R.id.tvpenerbangan);
            getKota = (TextView) itemView.findViewById(R.id.getkota_rv);
            getstatus = (TextView) itemView.findViewById(R.id.statusfly);
            getTime = (TextView) itemView.findViewById(R.id.waktu_landing);
            rv_terminal = (TextView) itemView.findViewById(R.id.rv_terminal);
        }
    }
}

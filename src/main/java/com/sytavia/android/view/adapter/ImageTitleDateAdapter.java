/*
 * Base for lists whose rows are an image, a title and a date. Subclasses give, per item, the image
 * file name, title, date and tap action; this class inflates item_news_list rows, binds those
 * values and sets the tap listener. Rows are bound from modelList by position, so the count and
 * content follow whatever that list holds when RecyclerView asks.
 */
package com.sytavia.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds rows of item_news_list (image, title, date), one row per list element, and reports a
 * tapped row with its own item. NewsAdapter and FacilityAdapter say where each value comes from.
 */
abstract class ImageTitleDateAdapter<T> extends RecyclerView.Adapter<ImageTitleDateAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, and every bind and count reads from it.
     */
    private ArrayList<T> modelList;

    ImageTitleDateAdapter(Context mContext, ArrayList<T> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    /**
     * Returns a file name only; onBindViewHolder puts IMAGE_NEWS_URL in front of it.
     */
    abstract String getImage(T item);

    abstract String getTitle(T item);

    abstract String getDate(T item);

    abstract void onItemClick(View view, int position, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // item and position are final so the tap listener keeps the values from this bind; if rows
        // move without a rebind, a tap reports the old position.
        final T item = modelList.get(position);
        // The image file is appended to IMAGE_NEWS_URL; a failed load shows grey_10.
        Glide.with(mContext).load(ConnectionHandler.getInstance(mContext).IMAGE_NEWS_URL + getImage(item)).error(R.color.grey_10)
                .into(holder.ivItemListNews);
        holder.tvTitleItemListNews.setText(getTitle(item));
        holder.tvDateItemListNews.setText(getDate(item));
        // Each bind sets a new listener over the old one, so a recycled row reports the item it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Finds the three views once per row view, so binds only set values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemListNews;
        TextView tvTitleItemListNews;
        TextView tvDateItemListNews;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemListNews = itemView.findViewById(R.id.iv_item_list_news);
            tvTitleItemListNews = itemView.findViewById(R.id.tv_title_item_list_news);
            tvDateItemListNews = itemView.findViewById(R.id.tv_date_item_list_news);
        }
    }
}

package com.sytavia.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.News;
import com.sytavia.android.model.network.ConnectionHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Binds rows of item_news_list (image, title, date) from a list of News. A tapped row is reported
 * to the OnItemClickListener with its own item.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<News> modelList;
    private OnItemClickListener mItemClickListener;

    public NewsAdapter(Context mContext, ArrayList<News> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final News item = modelList.get(position);
        Glide.with(mContext).load(ConnectionHandler.getInstance(mContext).IMAGE_NEWS_URL + item.getImagePath()).error(R.color.grey_10)
                .into(holder.ivItemListNews);
        holder.tvTitleItemListNews.setText(item.getJudul());
        holder.tvDateItemListNews.setText(item.getDate_upload());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(view, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, News model);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemListNews;
        TextView tvTitleItemListNews;
        TextView tvDateItemListNews;

        public ViewHolder(View itemView) {
            super(itemView);
            ivItemListNews = (ImageView) itemView.findViewById(R.id.iv_item_list_news);
            tvTitleItemListNews = (TextView) itemView.findViewById(R.id.tv_title_item_list_news);
            tvDateItemListNews = (TextView) itemView.findViewById(R.id.tv_date_item_list_news);
        }
    }
}

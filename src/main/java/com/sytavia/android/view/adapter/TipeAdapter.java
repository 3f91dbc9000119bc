/*
 * Supplies TipeEntity rows to a list-style AdapterView. Each row shows the entity's name and a
 * number counting from one. Tapping a row passes its entity to the OnClickCallback given at
 * construction. Recycled row views are reused when offered, and a new one is inflated only when
 * none is offered.
 */
package com.sytavia.android.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavia.android.R;
import com.sytavia.android.model.entity.TipeEntity;

import java.util.ArrayList;

public class TipeAdapter extends BaseAdapter {
    ArrayList<TipeEntity> tipeEntities;
    LayoutInflater layoutInflater;
    OnClickCallback onClickCallback;

    public TipeAdapter(OnClickCallback onClickCallback, ArrayList<TipeEntity> tipeEntities, LayoutInflater layoutInflater) {
        this.tipeEntities = tipeEntities;
        this.layoutInflater = layoutInflater;
        this.onClickCallback = onClickCallback;
    }

    @Override
    public int getCount() {
        return tipeEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return tipeEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the entity's own id, not its position, so it stays with the entity
        // when rows move.
        return Long.valueOf(tipeEntities.get(position).getId());
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final TipeEntity current = tipeEntities.get(position);

        if (view == null) {
            // A row is inflated only when no recycled view is offered; the recycled one is
            // refilled below.
            view = layoutInflater.inflate(R.layout.item_menu_layanan, null);
        }

        TextView nama = view.findViewById(R.id.nama);
        TextView nomer = view.findViewById(R.id.nomer);

        nama.setText(current.getNm_tipe());
        // The shown number follows list order, not the id. For example, the third entity shows
        // "3".
        nomer.setText(String.valueOf(position+1));

        // The listener is set again on every call, so a recycled view reports the entity it now
        // shows. A null callback would throw on tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.onTipeSelected(current);
            }
        });
        return view;
    }
}

package com.sytavia.android.view.adapter;

import com.sytavia.android.model.entity.TipeEntity;

/**
 * Told which TipeEntity row of TipeAdapter was tapped.
 */
public interface OnClickCallback {
    void onTipeSelected(TipeEntity tipeEntity);
}

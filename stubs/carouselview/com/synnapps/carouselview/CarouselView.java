package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the carousel view library, which no registry serves here. Home only looks the
 * view up in its layout, so this is a plain frame that the layout inflater can build.
 */
public class CarouselView extends FrameLayout {
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

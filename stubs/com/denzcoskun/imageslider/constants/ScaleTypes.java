// Part of the stand-in for the ImageSlider library (see ImageSlider).
package com.denzcoskun.imageslider.constants;

import android.widget.ImageView;

public enum ScaleTypes {
    /**
     * Only FIT here; the library also has CENTER_CROP and CENTER_INSIDE.
     */
    FIT(ImageView.ScaleType.FIT_CENTER);

    public final ImageView.ScaleType type;

    ScaleTypes(ImageView.ScaleType type) {
        this.type = type;
    }
}

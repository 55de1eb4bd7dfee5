/*
 * Holds one process-wide backdrop image for the live feature, which stays null until set. The
 * volatile field makes a set on one thread visible to reads on other threads.
 */
package com.example.myapplication.feature.live;

import androidx.compose.ui.graphics.ImageBitmap;

public final class LiveBackdrop {
    public static final LiveBackdrop INSTANCE = new LiveBackdrop();
    private static volatile ImageBitmap image;
    public static final int $stable;

    static {
        $stable = 8;
    }

    private LiveBackdrop() {
    }

    public final ImageBitmap getImage() {
        return image;
    }

    public final void setImage(ImageBitmap imageBitmap) {
        image = imageBitmap;
    }
}

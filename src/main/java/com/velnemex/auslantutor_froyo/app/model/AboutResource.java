package com.velnemex.auslantutor_froyo.app.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.Serializable;

/**
 * An about page: its title, the HTML asset that holds it and how its images are scaled.
 */
public class AboutResource implements Serializable {
    private final String title;
    private final String htmlContentAssetFilename;
    private final ImageScaling imageScaling;

    public AboutResource(String title, String htmlContentAssetFilename, ImageScaling imageScaling) {
        this.title = title;
        this.htmlContentAssetFilename = htmlContentAssetFilename;
        this.imageScaling = imageScaling;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlContentAssetFilename() {
        return htmlContentAssetFilename;
    }

    public ImageScaling getImageScaling() {
        return imageScaling;
    }

    /**
     * Stored under this class's name, where AboutViewFragment reads it back from its arguments.
     */
    public void addTo(Intent intent) {
        intent.putExtra(AboutResource.class.getName(), this);
    }

    public enum ImageScaling {
        NONE,
        SHRINK_TO_FIT;

        /**
         * SHRINK_TO_FIT scales an image wider than the parent down to the parent's width, and
         * never up. A parent that is not measured yet counts as the width of the screen.
         */
        public float calculateScalingFactor(View parent, Drawable drawable) {
            if (this == NONE) {
                return 1f;
            }
            int width = parent.getMeasuredWidth();
            if (width == 0) {
                width = parent.getResources().getDisplayMetrics().widthPixels;
            }
            int imageWidth = drawable.getIntrinsicWidth();
            return imageWidth > width ? (float) width / imageWidth : 1f;
        }
    }
}

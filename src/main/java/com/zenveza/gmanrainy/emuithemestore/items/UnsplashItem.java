/*
 * Holds one photo's listing data: an id, a thumbnail string, the full image URL, the
 * photographer's name and the full image dimensions. All of it is set only in the constructor and
 * read through getters.
 */
package com.zenveza.gmanrainy.emuithemestore.items;

import android.net.Uri;

public class UnsplashItem {
    private String fullImageUrl;
    private String thumb;
    private String photographerName;
    private int id;
    private Size fullSize;

    public UnsplashItem(final int id, final String thumb, final String fullImageUrl, final String photographerName, final Size fullSize) {
        this.id = id;
        this.thumb = thumb;
        this.fullImageUrl = fullImageUrl;
        this.photographerName = photographerName;
        this.fullSize = fullSize;
    }

    /**
     * Parses the stored URL string again on every call instead of caching the Uri.
     */
    public Uri getFullImageUri() {
        return Uri.parse(fullImageUrl);
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getPhotographerName() {
        return photographerName;
    }

    public Size getSize() {
        return fullSize;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Stores width and height as given, with no check for zero or negative values.
     */
    public static class Size {
        private int width, height;

        public Size(final int width, final int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}

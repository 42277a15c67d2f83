/*
 * Immutable holder for one wallpaper record. Every field is final and set once in the constructor,
 * and the class exposes only getters, so an instance cannot change after it is created.
 */
package com.zenveza.gmanrainy.emuithemestore.items;

public class DesktopperWallaperItem {

    private final long id;
    private final long height;
    private final long width;
    private final long likesCount;
    /**
     * The three link fields and the uploader are stored exactly as passed; no null or format
     * checks are made.
     */
    private final String originalLink;
    private final String thumbLink;
    private final String resourceLink;
    private final String uploader;

    /**
     * Argument order is id, height, width, with height before width, so a caller that passes width
     * first swaps the two without any error.
     */
    public DesktopperWallaperItem(long id, long height, long width, long likesCount, String originalLink, String thumbLink, String resourceLink, String uploader) {
        this.id = id;
        this.height = height;
        this.width = width;
        this.likesCount = likesCount;
        this.originalLink = originalLink;
        this.thumbLink = thumbLink;
        this.resourceLink = resourceLink;
        this.uploader = uploader;
    }

    public long getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public String getOriginalLink() {
        return originalLink;
    }

    public String getResourceLink() {
        return resourceLink;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public String getUploader() {
        return uploader;
    }

    public long getWidth() {
        return width;
    }
}

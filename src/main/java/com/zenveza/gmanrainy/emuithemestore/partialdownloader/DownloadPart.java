/*
 * Mutable record of one byte range of a download and the file that holds it, with a flag showing
 * whether that range has finished.
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader;

public class DownloadPart {
    private long start;
    private long end;

    private String filename;

    private boolean isDownloaded = false;

    public DownloadPart(long start, long end, String filename) {
        this.start = start;
        this.end = end;
        this.filename = filename;
    }

    /**
     * The no-argument constructor leaves start and end at 0, filename null and downloaded false
     * until the setters are called.
     */
    public DownloadPart() {
    }

    @Override
    public String toString() {
        return String.format("Filename: %s, bytes: %s-%s", filename, start, end);
    }

    public long getEnd() {
        return end;
    }

    public String getFilename() {
        return filename;
    }

    public long getStart() {
        return start;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setStart(long start) {
        this.start = start;
    }
}

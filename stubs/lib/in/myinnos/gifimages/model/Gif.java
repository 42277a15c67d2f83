// Stand-in for GifImages (in.myinnos.gifimages), not served by the registry: only the members this app calls.
package in.myinnos.gifimages.model;

/** One GIF: the address of the animation and of its still preview. */
public class Gif {
    private final String gifUrl;
    private final String previewImageUrl;

    public Gif(String gifUrl, String previewImageUrl) {
        this.gifUrl = gifUrl;
        this.previewImageUrl = previewImageUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }
}

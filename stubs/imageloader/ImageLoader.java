// Stand-in for Picasso (Picasso.get().load(url)): fetches nothing; requests only show their placeholder.
package imageloader;

public class ImageLoader {

    public static ImageLoader instance;

    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }
}

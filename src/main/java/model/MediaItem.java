package model;

/**
 * A podcast (id, name, image). Posted as new MediaItem("", "", null) when the play list has been
 * replaced; items.ListEvent, posted at the same step, is one too.
 */
public class MediaItem {

    public String id;
    public String name;
    public String image;

    public MediaItem(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}

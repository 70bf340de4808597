package app.items;

import model.MediaItem;

/**
 * The podcast object that list loaders create; podcast lists are also read as model.MediaItem.
 */
public class ItemPodcast extends MediaItem {

    public ItemPodcast(String id, String name, String image) {
        super(id, name, image);
    }
}

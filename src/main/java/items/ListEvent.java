package items;

import model.MediaItem;

/**
 * "Play list replaced" event, posted as new ListEvent("", "", null). It is a model.MediaItem, so
 * subscribers of MediaItem get it as well.
 */
public class ListEvent extends MediaItem {

    public ListEvent(String id, String name, String image) {
        super(id, name, image);
    }
}

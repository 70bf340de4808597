package app.items;

import model.CategoryItem;

/**
 * A category (see model.CategoryItem). It is also the event type that screens showing the
 * playing state listen for; items.CategoryItem, posted when the playing station changes, is one.
 */
public class ItemCategory extends CategoryItem {

    public ItemCategory(String id, String name, String image) {
        super(id, name, image);
    }
}

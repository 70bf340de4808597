package app.items;

import model.CategoryItem;

/**
 * The country object that list loaders create; country lists are also read as model.CategoryItem.
 */
public class ItemCountry extends CategoryItem {

    public ItemCountry(String id, String name, String image) {
        super(id, name, image);
    }
}

package items;

import app.items.ItemCategory;

/**
 * The category object that list loaders create, so a category list can be read as
 * model.CategoryItem, app.items.ItemCategory or this class. Posted as
 * new CategoryItem("", "", null) when the playing station changes.
 */
public class CategoryItem extends ItemCategory {

    public CategoryItem(String id, String name, String image) {
        super(id, name, image);
    }
}

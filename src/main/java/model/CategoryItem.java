package model;

/**
 * A category or country card: id, name and image. Category lists hold items.CategoryItem and
 * country lists hold app.items.ItemCountry objects, both of which are this class.
 */
public class CategoryItem {

    public String id;
    public String name;
    public String image;

    public CategoryItem(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}

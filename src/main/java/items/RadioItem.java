/*
 * Holds one radio station's fields as public, mutable values, all set once by the constructor from
 * the caller's arguments.
 */
package items;

/**
 * A radio station. Lists of stations hold model.RadioStation objects (a RadioItem), so reads
 * under either name work.
 */
public class RadioItem {

    public String id;
    public String name;
    public String url;
    public String image;
    public String description;
    public String categoryName;
    /**
     * Rating values stay as the text the caller passes; nothing here parses or checks them.
     */
    public String avgRating;
    public String totalRate;
    public String userRate;
    public String userComment;
    public boolean isFavourite;

    public RadioItem(String id, String name, String url, String image, String description, String categoryName,
                     String avgRating, String totalRate, String userRate, String userComment, boolean isFavourite) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
        this.description = description;
        this.categoryName = categoryName;
        this.avgRating = avgRating;
        this.totalRate = totalRate;
        this.userRate = userRate;
        this.userComment = userComment;
        this.isFavourite = isFavourite;
    }
}

package model;

import items.RadioItem;

/**
 * The station object that list loaders create. It is an items.RadioItem, so code that reads
 * station lists as either RadioItem or RadioStation gets the same object.
 */
public class RadioStation extends RadioItem {

    public RadioStation(String id, String name, String url, String image, String description, String categoryName,
                        String avgRating, String totalRate, String userRate, String userComment, boolean isFavourite) {
        super(id, name, url, image, description, categoryName, avgRating, totalRate, userRate, userComment, isFavourite);
    }
}

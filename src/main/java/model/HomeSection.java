package model;

import java.util.ArrayList;

/**
 * One section of the home screen: its title, its kind ("radio", "category", "country" or
 * "podcast") and its items.
 */
public class HomeSection {

    public String title;
    public String type;
    public ArrayList items;

    public HomeSection(String title, String type, ArrayList items) {
        this.title = title;
        this.type = type;
        this.items = items;
    }
}

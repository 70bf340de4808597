/*
 * Holds one notification's fields as public strings; ApiTask.parseItem fills them from each
 * get_notification reply entry, and a missing key becomes an empty string.
 */
package model;

/**
 * A notification sent to the user.
 */
public class NotificationItem {

    public String id;
    public String title;
    public String message;
    public String image;
    public String date;

    public NotificationItem(String id, String title, String message, String image, String date) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.image = image;
        this.date = date;
    }
}

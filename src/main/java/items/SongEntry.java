package items;

/**
 * A recorded song file: its display name and path.
 */
public class SongEntry {

    public String name;
    public String path;

    public SongEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}

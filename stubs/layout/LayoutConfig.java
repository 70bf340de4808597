// Stand-in for a library options object that ActionCallback's setters fill.
package layout;

public class LayoutConfig {

    public Integer limit;
    public Integer height;
    public Integer width;
    public Integer priority;
    public Integer offset;
    public Integer margin;
    public Boolean enabled;
    public Boolean shuffled;
    public Boolean skipAds;
    public Float scale;
    public Float ratio;
}

// Stand-in for a pager-like view controller: remembers the page it was set to.
package pager;

public class PageController {

    public int page;

    public void setPage(int page) {
        this.page = page;
    }
}

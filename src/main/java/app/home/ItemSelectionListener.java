/*
 * Callback contract that receives the position of a selected item.
 */
package app.home;

public interface ItemSelectionListener {
    void onItemSelected(int position);
}

/*
 * Receives scroll progress and scroll-limit events, and the limit event flags programmatic
 * scrolls.
 */
package unnamed;

public interface ScrollListener {

    void onScrollProgress(int position, int itemCount, int firstVisiblePosition, int visibleItemCount);

    void onScrollLimit(int lastVisibleItemPosition, int totalItemCount, int firstVisibleItemPosition, boolean isProgrammaticScroll);
}

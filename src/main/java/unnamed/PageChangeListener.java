/*
 * Callbacks for a paged view: page start, end and refresh, plus selection, scroll offset and
 * scroll-state changes.
 */
package unnamed;

public interface PageChangeListener {
    void onPageStart();

    void onPageEnd();

    void onPageRefresh();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}

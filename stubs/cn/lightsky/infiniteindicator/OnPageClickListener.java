// Stand-in for InfiniteIndicator's page click listener (cn.lightsky.infiniteindicator, not served
// by any registry): called with the tapped banner page and its position.
package cn.lightsky.infiniteindicator;

public interface OnPageClickListener {
    void onPageClick(int position, Page page);
}

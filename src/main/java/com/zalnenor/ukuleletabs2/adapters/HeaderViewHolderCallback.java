/*
 * Header rows use this to ask whether the section at a position is expanded and to report clicks
 * on it.
 */
package com.zalnenor.ukuleletabs2.adapters;

public interface HeaderViewHolderCallback {

    boolean isExpanded(int position);

    void onHeaderClick(int position);

}

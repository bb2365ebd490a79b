/*
 * Callback a drawer uses to report which item was clicked, by id.
 */
package com.zalnenor.ukuleletabs2.views;

public interface DrawerCommunicator {
    void onDrawerItemClick(int id);
}

/*
 * The reply is itself an ArrayList of Tab, so parsed items are read and iterated like any list.
 */
package com.zalnenor.ukuleletabs2.network.pojo.search.random;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.ArrayList;

public class RandomTabsResponse extends ArrayList<Tab> {
}

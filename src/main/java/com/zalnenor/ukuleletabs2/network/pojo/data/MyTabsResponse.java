package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.List;

/**
 * The tabs the user has written. setTabs lets the screen hold a filtered copy in a second
 * response.
 */
public class MyTabsResponse {

	private List<Tab> tabs;

	public List<Tab> getTabs() {
		return tabs;
	}

	public void setTabs(List<Tab> tabs) {
		this.tabs = tabs;
	}
}

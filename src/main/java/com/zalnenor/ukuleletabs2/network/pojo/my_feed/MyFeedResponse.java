package com.zalnenor.ukuleletabs2.network.pojo.my_feed;

import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.List;

/**
 * New tabs of the user's favorite artists. infos carries their count as text, "0" when there are
 * none.
 */
public class MyFeedResponse {

    private SongbookEditResponse.Infos infos;
    private List<Tab> tabs;

    public SongbookEditResponse.Infos getInfos() {
        return infos;
    }

    public List<Tab> getTabs() {
        return tabs;
    }
}

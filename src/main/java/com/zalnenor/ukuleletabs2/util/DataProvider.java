package com.zalnenor.ukuleletabs2.util;

import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.List;

/**
 * Implemented by the songbook fragment, which hands its loaded songbook to its pages (all tabs, by
 * artists) once EventOnSongbookReady is posted.
 */
public interface DataProvider {

    List<Tab> getAllTabs();

    List<String> getEditedTabIds();

    SongbookEditResponse getSongBookResponse();
}

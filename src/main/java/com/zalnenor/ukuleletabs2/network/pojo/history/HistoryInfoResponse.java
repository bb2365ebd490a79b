/*
 * Holds a history reply. The Gson annotations map the infos and tabs keys, and the info block
 * reuses the Infos type from SongbookEditResponse. @Expose has effect only when the Gson instance
 * excludes fields without it. tabs starts null, so getTabs returns null until something fills it.
 */
package com.zalnenor.ukuleletabs2.network.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalnenor.ukuleletabs2.network.pojo.data.SongbookEditResponse;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.List;

public class HistoryInfoResponse {

    @SerializedName("infos")
    @Expose
    private SongbookEditResponse.Infos infos;
    @SerializedName("tabs")
    @Expose
    private List<Tab> tabs = null;

    public SongbookEditResponse.Infos getInfos() {
        return infos;
    }

    public void setInfos(SongbookEditResponse.Infos infos) {
        this.infos = infos;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

}

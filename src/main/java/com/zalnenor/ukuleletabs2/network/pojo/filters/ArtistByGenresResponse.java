/*
 * Holds an artists-by-genre reply whose list getters never return null. When a list field is null,
 * the getter stores a new empty ArrayList in it, so later calls return that same instance.
 */
package com.zalnenor.ukuleletabs2.network.pojo.filters;

import com.zalnenor.ukuleletabs2.network.pojo.simple_objects.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistByGenresResponse {

    @SuppressWarnings("unused")
    private Info infos;
    private List<Artist> top;
    private List<Artist> list;

    public List<Artist> getTop() {
        // Because the empty list is stored, items added through the returned list stay in the
        // response.
        if (top == null) top = new ArrayList<>();
        return top;
    }

    public List<Artist> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * Unlike the lists, infos gets no default and may be null.
     */
    public Info getInfos() {
        return infos;
    }

    /**
     * Passing null is accepted; the next getTop call then swaps in an empty list.
     */
    public void setTop(List<Artist> top) {
        this.top = top;
    }

    public void setList(List<Artist> list) {
        this.list = list;
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public class Info {
        private String id;
        private String name;
        private int numBands;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNumBands() {
            return numBands;
        }
    }
}

/*
 * Holds a global search reply: an info block of counts and a results block of artist, tab and
 * album lists. getResults and the list getters return new empty objects in place of null fields,
 * so callers can iterate without null checks. These defaults are not stored: each call on a
 * missing field returns a fresh instance, and anything added to it is lost.
 */
package com.zalnenor.ukuleletabs2.network.pojo.search.global;

import com.zalnenor.ukuleletabs2.network.pojo.tabs.Artist;
import com.zalnenor.ukuleletabs2.network.pojo.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchResponse {

    private Info infos;
    private Result results;

    public Info getInfos() {
        return infos;
    }

    public Result getResults() {
        // If results is missing, this returns a new Result whose three fields are null, so each of
        // its getters then returns an empty list.
        return results != null ? results : new Result();
    }

    /**
     * Info, Result and Album are non-static inner classes, so each instance belongs to an
     * enclosing response. new Result() above works only because it runs inside an instance.
     */
    public class Info {
        private String keywords;
        /**
         * The counts are Integer, not int, so their getters return null when a count is absent,
         * and unboxing that null into an int throws NullPointerException.
         */
        private Integer numResults;
        private Integer bandResults;
        private Integer songResults;
        private Integer albResults;

        public String getKeywords() {
            return keywords;
        }

        public Integer getNumResults() {
            return numResults;
        }

        public Integer getBandResults() {
            return bandResults;
        }

        public Integer getSongResults() {
            return songResults;
        }

        public Integer getAlbResults() {
            return albResults;
        }
    }

    public class Result {
        private List<Artist> artists;
        private List<Tab> tabs;
        private List<Album> albums;

        public List<Artist> getArtists() {
            return artists != null ? artists : new ArrayList<>();
        }

        public List<Tab> getTabs() {
            return tabs != null ? tabs : new ArrayList<>();
        }

        public List<Album> getAlbums() {
            return albums != null ? albums : new ArrayList<>();
        }
    }

    public class Album {
        private String id;
        private String title;
        private String year;
        private String img;
        /**
         * Album refers to the same tabs-package Artist type that the artists list uses.
         */
        private Artist artist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getYear() {
            return year;
        }

        public String getImg() {
            return img;
        }

        public Artist getArtist() {
            return artist;
        }
    }
}

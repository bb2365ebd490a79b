// Stand-in for the app's server: the made-up records of data.json, as Gson reads them.
package stubs.api;

import java.util.List;
import java.util.Map;

/**
 * The records of the stand-in server's data file. Ids are strings, dates are yyyy-MM-dd; the
 * server keeps these objects as its in-memory state and changes them on POSTs.
 */
class Data {
    Geo geo;
    List<Country> countries;
    List<Genre> genres;
    List<Artist> artists;
    List<Album> albums;
    List<Tab> tabs;
    List<User> users;
    List<Comment> comments;

    /** The country a caller is placed in, and the ISO codes that count as EU. */
    static class Geo {
        String defaultCountry;
        List<String> eu;
    }

    static class Country {
        String isoCode;
        String country;
    }

    static class Genre {
        String id;
        String name;
    }

    /** fans is the count from outside this server; users' favorites add to it. */
    static class Artist {
        String id;
        String name;
        String nat;
        String img;
        List<String> genres;
        int fans;
    }

    static class Album {
        String id;
        String title;
        String year;
        String img;
        String artist;
    }

    /**
     * rating and votes are the ratings from outside this server (0 to 10 scale); views counts
     * earlier views per period code (d, w, m, o). song holds chords as &lt;crd&gt;C&lt;/crd&gt;.
     */
    static class Tab {
        String id;
        String title;
        String artist;
        String album;
        int type;
        int part;
        int diff;
        String rating;
        int votes;
        String createDate;
        String author;
        String tuning;
        Map<String, Integer> views;
        String song;
    }

    /** gender: 0 male, 1 female, 2 other. token is a session already open when the server starts. */
    static class User {
        String id;
        String username;
        String password;
        String email;
        boolean active;
        int gender;
        String bday;
        String country;
        String city;
        String about;
        String joinDate;
        String avatar;
        boolean vip;
        int lessons;
        int covers;
        int rejected;
        String token;
        List<String> friends;
        List<String> favorites;
        List<Entry> songbook;
        List<Entry> history;
        List<Edit> edits;
        Map<String, Integer> ratings;
    }

    /** A tab in a songbook or history, with the day it was added. */
    static class Entry {
        String id;
        String date;

        Entry(String id, String date) {
            this.id = id;
            this.date = date;
        }
    }

    /** A user's personal version of a tab. */
    static class Edit {
        String id;
        String date;
        String content;
    }

    static class Comment {
        String tab;
        String user;
        String date;
        String post;
    }
}

// Stand-in for the app's server: what each endpoint answers, worked out from the data file kept in memory.
package stubs.api;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's state and endpoint logic. Each endpoint method takes the request's fields
 * (name to values) and returns what Gson writes as the JSON answer, or throws
 * {@link ApiException} for a non-2xx answer with {"error": "..."}. Calls are serialized.
 */
class Store {

    /** Dates the app shows or parses as "dd MMM yyyy" (tab, comment, songbook, history, edit dates). */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final Pattern CHORD_TAG = Pattern.compile("<crd>(.*?)</crd>");
    private static final int TOP_ARTISTS = 10;
    private static final int RANDOM_TABS = 8;
    private static final int SIMILAR_TABS = 5;

    private final Data mData;
    private final String mBaseUrl;
    /** Open sessions: token to [uid, deviceId]. */
    private final Map<String, String[]> mSessions = new HashMap<>();
    /** Days on which each tab was opened through this server. */
    private final Map<String, List<LocalDate>> mViews = new HashMap<>();
    private final Map<String, byte[]> mAvatars = new HashMap<>();
    private final List<Map<String, Object>> mReports = new ArrayList<>();

    Store(Data data, String baseUrl) {
        mData = data;
        mBaseUrl = baseUrl;
        for (Data.User user : mData.users) {
            if (user.token != null) {
                mSessions.put(user.token, new String[]{user.id, null});
            }
        }
    }

    /** A non-2xx answer: the status code and the text the app shows from {"error": "..."}. */
    static class ApiException extends RuntimeException {
        final int mCode;

        ApiException(int code, String message) {
            super(message);
            mCode = code;
        }
    }

    // ---------------------------------------------------------------- GET endpoints

    /** GET /v3/list/: type=latest (newest first) or type=top with period o, m, w, d or b. */
    synchronized Object list(Map<String, List<String>> p) {
        String type = first(p, "type");
        if ("latest".equals(type)) {
            List<Data.Tab> tabs = new ArrayList<>(mData.tabs);
            tabs.sort(Comparator.comparing((Data.Tab t) -> t.createDate).thenComparing(t -> t.id).reversed());
            return tabsJson(tabs);
        }
        if ("top".equals(type)) {
            String period = first(p, "period");
            if (period == null || !"omwdb".contains(period) || period.length() != 1) {
                throw new ApiException(400, "Unknown period.");
            }
            Map<String, Integer> scores = new HashMap<>();
            List<Data.Tab> tabs = new ArrayList<>();
            for (Data.Tab t : mData.tabs) {
                int score = score(t, period);
                if (score > 0) {
                    scores.put(t.id, score);
                    tabs.add(t);
                }
            }
            tabs.sort(Comparator.comparing((Data.Tab t) -> scores.get(t.id))
                    .thenComparing(t -> Double.parseDouble(rating(t))).reversed());
            return rankedTabsJson(tabs);
        }
        throw new ApiException(400, "Unknown list type.");
    }

    /**
     * GET /v3/filter/: type=country (countries with artists; all with "full"; artists of a country
     * with from=ISO), type=genre (genres; artists of a genre with id), type=difficulty with level.
     */
    synchronized Object filter(Map<String, List<String>> p) {
        String type = first(p, "type");
        if ("country".equals(type)) {
            String from = first(p, "from");
            return from != null ? artistsOfCountry(from) : countries(p.containsKey("full"));
        }
        if ("genre".equals(type)) {
            String id = first(p, "id");
            return id != null ? artistsOfGenre(id) : genres();
        }
        if ("difficulty".equals(type)) {
            int level = toInt(first(p, "level"), -1);
            List<Data.Tab> tabs = new ArrayList<>();
            for (Data.Tab t : mData.tabs) {
                if (t.diff == level) {
                    tabs.add(t);
                }
            }
            tabs.sort(Comparator.comparing((Data.Tab t) -> Double.parseDouble(rating(t))).reversed());
            return rankedTabsJson(tabs);
        }
        throw new ApiException(400, "Unknown filter type.");
    }

    private List<Object> countries(boolean full) {
        List<Object> result = new ArrayList<>();
        List<Data.Country> countries = new ArrayList<>(mData.countries);
        countries.sort(Comparator.comparing(c -> c.country));
        for (Data.Country c : countries) {
            int bands = artistsFrom(c.isoCode).size();
            if (full || bands > 0) {
                result.add(obj("isoCode", c.isoCode, "country", c.country, "numBands", bands));
            }
        }
        return result;
    }

    private Object artistsOfCountry(String iso) {
        Data.Country country = null;
        for (Data.Country c : mData.countries) {
            if (c.isoCode.equalsIgnoreCase(iso)) {
                country = c;
            }
        }
        if (country == null) {
            throw new ApiException(404, "Country not found.");
        }
        List<Data.Artist> artists = artistsFrom(country.isoCode);
        return obj("infos", obj("isoCode", country.isoCode, "country", country.country, "numBands", artists.size()),
                "top", topArtists(artists), "list", artistsByName(artists));
    }

    private List<Object> genres() {
        List<Object> result = new ArrayList<>();
        for (Data.Genre g : mData.genres) {
            result.add(obj("id", g.id, "name", g.name, "numBands", artistsOfGenreList(g.id).size()));
        }
        return result;
    }

    private Object artistsOfGenre(String id) {
        Data.Genre genre = genre(id);
        if (genre == null) {
            throw new ApiException(404, "Genre not found.");
        }
        List<Data.Artist> artists = artistsOfGenreList(id);
        return obj("infos", obj("id", genre.id, "name", genre.name, "numBands", artists.size()),
                "top", topArtists(artists), "list", artistsByName(artists));
    }

    /** GET /v3/geo/: whether the caller's country (api.geo.country, else the data file's) is in the EU. */
    synchronized Object geo(Map<String, List<String>> p) {
        String country = System.getProperty("api.geo.country", mData.geo.defaultCountry).toUpperCase(Locale.ROOT);
        return obj("country", country, "EU", mData.geo.eu.contains(country));
    }

    /** GET /v3/artist/?id=&amp;uid=: the artist, its tabs, albums, similar artists and whether uid favors it. */
    synchronized Object artist(Map<String, List<String>> p) {
        Data.Artist a = artist(first(p, "id"));
        if (a == null) {
            throw new ApiException(404, "Artist not found.");
        }
        List<Object> genres = new ArrayList<>();
        for (String g : a.genres) {
            genres.add(obj("id", g, "name", genre(g).name));
        }
        List<Data.Artist> similar = new ArrayList<>();
        for (Data.Artist other : mData.artists) {
            if (!other.id.equals(a.id) && !Collections.disjoint(other.genres, a.genres)) {
                similar.add(other);
            }
        }
        List<Data.Tab> tabs = tabsOf(a.id);
        List<Data.Tab> top = new ArrayList<>(tabs);
        top.sort(Comparator.comparing((Data.Tab t) -> Double.parseDouble(rating(t))).reversed());
        top = top.subList(0, Math.min(5, top.size()));
        tabs.sort(Comparator.comparing(t -> t.title));
        List<Object> albums = new ArrayList<>();
        for (Data.Album al : mData.albums) {
            if (al.artist.equals(a.id)) {
                albums.add(obj("id", al.id, "title", al.title, "year", al.year, "img", al.img));
            }
        }
        Data.User viewer = user(first(p, "uid"));
        Map<String, Object> answer = obj(
                "infos", obj("id", a.id, "name", a.name, "img", a.img, "nat", a.nat, "uri", mBaseUrl + "artist/" + a.id,
                        "numSongs", tabsOf(a.id).size(), "fans", fans(a), "genres", genres),
                "similar", artistsByName(similar),
                "tabs", obj("top", rankedTabsJson(top), "all", tabsJson(tabs)),
                "albums", albums);
        if (viewer != null) {
            answer.put("user", obj("favorite", viewer.favorites.contains(a.id)));
        }
        return answer;
    }

    /** GET /v3/album/?id=: the album with its tabs. */
    synchronized Object album(Map<String, List<String>> p) {
        Data.Album al = null;
        for (Data.Album candidate : mData.albums) {
            if (candidate.id.equals(first(p, "id"))) {
                al = candidate;
            }
        }
        if (al == null) {
            throw new ApiException(404, "Album not found.");
        }
        List<Object> tabs = new ArrayList<>();
        for (Data.Tab t : mData.tabs) {
            if (al.id.equals(t.album)) {
                tabs.add(obj("id", t.id, "title", t.title, "type", "" + t.type, "part", "" + t.part, "rating", rating(t)));
            }
        }
        return obj("infos", obj("title", al.title, "img", al.img, "numSongs", tabs.size(), "artist", artistJson(artist(al.artist))),
                "tabs", tabs);
    }

    /**
     * GET /v3/tab/?id=&amp;uid=: the tab with its chords, the reader's songbook flag and rating, more
     * tabs of the artist and similar tabs of artists sharing a genre. Counts a view for the tops.
     */
    synchronized Object tab(Map<String, List<String>> p) {
        Data.Tab t = tab(first(p, "id"));
        if (t == null) {
            throw new ApiException(404, "Tab not found.");
        }
        mViews.computeIfAbsent(t.id, k -> new ArrayList<>()).add(LocalDate.now());
        List<String> chords = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        Matcher m = CHORD_TAG.matcher(t.song);
        while (m.find()) {
            seen.add(m.group(1).trim());
        }
        for (String chord : seen) {
            chords.add(chord.replace('#', '_'));
        }
        Data.User author = user(t.author);
        Data.Artist a = artist(t.artist);
        Data.User viewer = user(first(p, "uid"));
        Integer own = viewer == null ? null : viewer.ratings.get(t.id);

        List<Object> more = new ArrayList<>();
        for (Data.Tab other : tabsOf(a.id)) {
            if (!other.id.equals(t.id)) {
                more.add(obj("id", other.id, "title", other.title, "type", other.type, "part", other.part, "rating", rating(other)));
            }
        }
        List<Object> similar = new ArrayList<>();
        for (Data.Tab other : mData.tabs) {
            Data.Artist oa = artist(other.artist);
            if (similar.size() < SIMILAR_TABS && !oa.id.equals(a.id) && !Collections.disjoint(oa.genres, a.genres)) {
                similar.add(obj("id", other.id, "title", other.title, "artist", artistJson(oa)));
            }
        }
        return obj(
                "infos", obj("id", t.id, "title", t.title, "song", t.song, "type", "" + t.type, "part", "" + t.part,
                        "diff", t.diff, "chords", chords, "rating", rating(t), "tuning", t.tuning,
                        "createDate", shown(t.createDate), "key", seen.isEmpty() ? "" : seen.iterator().next(),
                        "numCom", commentsOf(t.id).size(), "uri", mBaseUrl + "tab/" + t.id,
                        "author", obj("id", author.id, "name", author.username), "artist", artistJson(a)),
                "user", obj("isfav", viewer != null && indexOf(viewer.songbook, t.id) >= 0, "rating", own == null ? 0 : own),
                "more", obj("artist", artistJson(a), "tabs", more),
                "similar", similar);
    }

    /** GET /v3/search/: type=rand (a fresh random pick) or type=search with query (tabs, artists, albums). */
    synchronized Object search(Map<String, List<String>> p) {
        String type = first(p, "type");
        if ("rand".equals(type)) {
            List<Data.Tab> tabs = new ArrayList<>(mData.tabs);
            Collections.shuffle(tabs);
            return tabsJson(tabs.subList(0, Math.min(RANDOM_TABS, tabs.size())));
        }
        if (!"search".equals(type)) {
            throw new ApiException(400, "Unknown search type.");
        }
        String query = first(p, "query");
        if (query == null || query.trim().isEmpty()) {
            throw new ApiException(400, "Type something to search for.");
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Object> artists = new ArrayList<>();
        for (Data.Artist a : mData.artists) {
            if (a.name.toLowerCase(Locale.ROOT).contains(q)) {
                artists.add(artistJson(a));
            }
        }
        List<Data.Tab> tabs = new ArrayList<>();
        for (Data.Tab t : mData.tabs) {
            if (t.title.toLowerCase(Locale.ROOT).contains(q)) {
                tabs.add(t);
            }
        }
        List<Object> albums = new ArrayList<>();
        for (Data.Album al : mData.albums) {
            if (al.title.toLowerCase(Locale.ROOT).contains(q)) {
                albums.add(obj("id", al.id, "title", al.title, "year", al.year, "img", al.img, "artist", artistJson(artist(al.artist))));
            }
        }
        return obj("infos", obj("keywords", query.trim(), "numResults", artists.size() + tabs.size() + albums.size(),
                        "bandResults", artists.size(), "songResults", tabs.size(), "albResults", albums.size()),
                "results", obj("artists", artists, "tabs", tabsJson(tabs), "albums", albums));
    }

    /** GET /v3/comments/?id=&amp;type=tab: the tab's comments, newest first. */
    synchronized Object comments(Map<String, List<String>> p) {
        if (!"tab".equals(first(p, "type"))) {
            throw new ApiException(400, "Unknown comment type.");
        }
        Data.Tab t = tab(first(p, "id"));
        if (t == null) {
            throw new ApiException(404, "Tab not found.");
        }
        List<Data.Comment> list = commentsOf(t.id);
        Collections.reverse(list);
        list.sort(Comparator.comparing((Data.Comment c) -> c.date).reversed());
        List<Object> comments = new ArrayList<>();
        for (Data.Comment c : list) {
            Data.User u = user(c.user);
            comments.add(obj("post", c.post, "createDate", shown(c.date),
                    "author", obj("uid", Integer.parseInt(u.id), "username", u.username, "avatar", u.avatar)));
        }
        return obj("infos", obj("numCom", comments.size()), "comments", comments);
    }

    /**
     * GET /v3/user/?id=[&amp;uid=]: the user's profile and stats, authored tabs and friends, and whether
     * the viewer uid is a friend. One answer serves both the drawer header and the profile screen.
     */
    synchronized Object user(Map<String, List<String>> p) {
        Data.User u = user(first(p, "id"));
        if (u == null) {
            throw new ApiException(404, "User not found.");
        }
        Data.User viewer = user(first(p, "uid"));
        List<Data.Tab> authored = authoredBy(u.id);
        int comments = 0;
        for (Data.Comment c : mData.comments) {
            if (c.user.equals(u.id)) {
                comments++;
            }
        }
        double sum = 0;
        for (int note : u.ratings.values()) {
            sum += note;
        }
        List<Data.User> ranking = new ArrayList<>(mData.users);
        ranking.sort(Comparator.comparing((Data.User x) -> authoredBy(x.id).size()).reversed());
        List<Object> friends = new ArrayList<>();
        for (String id : u.friends) {
            friends.add(userInfo(user(id)));
        }
        authored.sort(Comparator.comparing((Data.Tab t) -> t.createDate).reversed());
        return obj(
                "infos", userInfo(u),
                "stats", obj("tabs", "" + authored.size(), "lessons", "" + u.lessons, "covers", "" + u.covers,
                        "comments", "" + comments, "friends", "" + u.friends.size(), "fav", "" + u.favorites.size(),
                        "pending", obj("total", authored.size() + u.rejected, "approved", "" + authored.size(), "rejected", "" + u.rejected),
                        "ratings", obj("total", "" + u.ratings.size(),
                                "avg", u.ratings.isEmpty() ? "0" : String.format(Locale.US, "%.1f", sum / u.ratings.size())),
                        "rank", ranking.indexOf(u) + 1),
                "tabs", tabsJson(authored),
                "friends", friends,
                "user", obj("uid", viewer == null ? 0 : Integer.parseInt(viewer.id), "isfriend", viewer != null && viewer.friends.contains(u.id)));
    }

    /** GET /v3/avatar/&lt;uid&gt;.jpg: an avatar uploaded here, or null. */
    synchronized byte[] avatar(String uid) {
        return mAvatars.get(uid);
    }

    // ---------------------------------------------------------------- POST /v3/action/<name>

    /** One /v3/action/ endpoint; files holds the multipart file parts by name. */
    synchronized Object action(String name, Map<String, List<String>> p, Map<String, byte[]> files) {
        switch (name) {
            case "login":
                return login(p);
            case "logout":
                return logout(p);
            case "signup":
                return signup(p, files);
            case "newpass":
                return newPassword(p);
            case "report":
                return report(p);
            default:
                break;
        }
        Data.User u = authorize(p);
        switch (name) {
            case "songbook":
                return songbook(u, p);
            case "history":
                return history(u, p);
            case "favorites":
                return favorites(u, p);
            case "edits":
                return edits(u, p);
            case "mytabs":
                List<Data.Tab> mine = authoredBy(u.id);
                mine.sort(Comparator.comparing((Data.Tab t) -> t.createDate).reversed());
                return obj("tabs", tabsJson(mine));
            case "feed":
                return feed(u, p);
            case "rate":
                return rate(u, p);
            case "post":
                return postComment(u, p);
            case "friends":
                return friends(u, p);
            case "edit":
                return profile(u, p);
            case "avatar":
                return avatar(u, p, files);
            default:
                throw new ApiException(404, "Unknown action.");
        }
    }

    /** Checks the password; an inactive account answers 403 "User account is inactive.". */
    private Object login(Map<String, List<String>> p) {
        String username = first(p, "username");
        Data.User u = null;
        for (Data.User candidate : mData.users) {
            if (candidate.username.equalsIgnoreCase(username) || candidate.email.equalsIgnoreCase(username)) {
                u = candidate;
            }
        }
        if (u == null || !u.password.equals(first(p, "password"))) {
            throw new ApiException(401, "Wrong username or password.");
        }
        if (!u.active) {
            throw new ApiException(403, "User account is inactive.");
        }
        String token = UUID.randomUUID().toString();
        mSessions.put(token, new String[]{u.id, first(p, "deviceId")});
        return obj("uid", Integer.parseInt(u.id), "username", u.username, "token", token);
    }

    /** Closes the sessions uid opened from deviceId. */
    private Object logout(Map<String, List<String>> p) {
        String uid = first(p, "uid");
        String deviceId = first(p, "deviceId");
        mSessions.values().removeIf(s -> s[0].equals(uid) && deviceId != null && deviceId.equals(s[1]));
        return obj("status", 1);
    }

    /** Creates an inactive account from the multipart fields; the photo becomes its avatar. */
    private Object signup(Map<String, List<String>> p, Map<String, byte[]> files) {
        String name = first(p, "name");
        String email = first(p, "email");
        String password = first(p, "pwd");
        if (isBlank(name) || isBlank(email) || isBlank(password)) {
            throw new ApiException(400, "Name, e-mail and password are required.");
        }
        int max = 0;
        for (Data.User u : mData.users) {
            if (u.username.equalsIgnoreCase(name.trim()) || u.email.equalsIgnoreCase(email.trim())) {
                throw new ApiException(409, "Username or e-mail already taken.");
            }
            max = Math.max(max, Integer.parseInt(u.id));
        }
        Data.User u = new Data.User();
        u.id = "" + (max + 1);
        u.username = name.trim();
        u.email = email.trim();
        u.password = password;
        u.gender = toInt(first(p, "gender"), 0);
        u.bday = first(p, "bday");
        u.country = first(p, "country");
        u.city = "";
        u.about = "";
        u.joinDate = LocalDate.now().toString();
        u.avatar = "";
        u.friends = new ArrayList<>();
        u.favorites = new ArrayList<>();
        u.songbook = new ArrayList<>();
        u.history = new ArrayList<>();
        u.edits = new ArrayList<>();
        u.ratings = new HashMap<>();
        if (files.containsKey("file")) {
            setAvatar(u, files.get("file"));
        }
        mData.users.add(u);
        return obj("status", 1);
    }

    /** Accepts an e-mail or a username; an unknown one answers 404. */
    private Object newPassword(Map<String, List<String>> p) {
        String email = first(p, "email");
        for (Data.User u : mData.users) {
            if (u.email.equalsIgnoreCase(email) || u.username.equalsIgnoreCase(email)) {
                return obj("status", 1);
            }
        }
        throw new ApiException(404, "No account found for this e-mail.");
    }

    /** Keeps the report; it needs the reported id and its type. */
    private Object report(Map<String, List<String>> p) {
        if (isBlank(first(p, "id")) || isBlank(first(p, "type"))) {
            throw new ApiException(400, "Nothing to report.");
        }
        mReports.add(obj("uid", first(p, "uid"), "id", first(p, "id"), "type", first(p, "type"),
                "reason", first(p, "reason"), "comment", first(p, "comment")));
        return obj("status", 1);
    }

    synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(mReports);
    }

    /** action get, add or remove with id[]; answers the songbook as it is after the change. */
    private Object songbook(Data.User u, Map<String, List<String>> p) {
        String action = first(p, "action");
        String today = LocalDate.now().toString();
        if ("add".equals(action)) {
            for (String id : all(p, "id[]")) {
                if (tab(id) != null && indexOf(u.songbook, id) < 0) {
                    u.songbook.add(0, new Data.Entry(id, today));
                }
            }
        } else if ("remove".equals(action)) {
            for (String id : all(p, "id[]")) {
                u.songbook.removeIf(e -> e.id.equals(id));
            }
        } else if (!"get".equals(action)) {
            throw new ApiException(400, "Unknown action.");
        }
        Map<String, Object> answer = entriesJson(u.songbook);
        answer.put("status", "1");
        if ("add".equals(action)) {
            answer.put("addedDate", shown(today));
        }
        return answer;
    }

    /** action get, or add with id[]: each added tab moves to the top with today's date. */
    private Object history(Data.User u, Map<String, List<String>> p) {
        String action = first(p, "action");
        if ("add".equals(action)) {
            for (String id : all(p, "id[]")) {
                if (tab(id) != null) {
                    u.history.removeIf(e -> e.id.equals(id));
                    u.history.add(0, new Data.Entry(id, LocalDate.now().toString()));
                }
            }
        } else if (!"get".equals(action)) {
            throw new ApiException(400, "Unknown action.");
        }
        return entriesJson(u.history);
    }

    /** action get (the favorite artists), or add / remove with id[] or id. */
    private Object favorites(Data.User u, Map<String, List<String>> p) {
        String action = first(p, "action");
        List<String> ids = new ArrayList<>(all(p, "id[]"));
        ids.addAll(all(p, "id"));
        if ("get".equals(action)) {
            List<Data.Artist> artists = new ArrayList<>();
            for (String id : u.favorites) {
                artists.add(artist(id));
            }
            return obj("status", "1", "infos", obj("numfavs", artists.size()), "artists", artistsByName(artists));
        }
        if ("add".equals(action)) {
            for (String id : ids) {
                if (artist(id) != null && !u.favorites.contains(id)) {
                    u.favorites.add(id);
                }
            }
        } else if ("remove".equals(action)) {
            u.favorites.removeAll(ids);
        } else {
            throw new ApiException(400, "Unknown action.");
        }
        return obj("status", 1);
    }

    /**
     * action get, add (id[0][id], id[0][date] as yyyy-MM-dd or dd MMM yyyy, id[0][content]) or
     * remove (id[0]); answers all of the user's personal versions.
     */
    private Object edits(Data.User u, Map<String, List<String>> p) {
        String action = first(p, "action");
        if ("add".equals(action)) {
            String id = first(p, "id[0][id]");
            if (tab(id) == null) {
                throw new ApiException(404, "Tab not found.");
            }
            u.edits.removeIf(e -> e.id.equals(id));
            Data.Edit edit = new Data.Edit();
            edit.id = id;
            edit.date = parseDay(first(p, "id[0][date]"));
            edit.content = first(p, "id[0][content]") == null ? "" : first(p, "id[0][content]");
            u.edits.add(0, edit);
        } else if ("remove".equals(action)) {
            String id = first(p, "id[0]");
            u.edits.removeIf(e -> e.id.equals(id));
        } else if (!"get".equals(action)) {
            throw new ApiException(400, "Unknown action.");
        }
        List<Object> tabs = new ArrayList<>();
        for (Data.Edit e : u.edits) {
            tabs.add(obj("id", e.id, "content", e.content, "addedDate", shown(e.date)));
        }
        return obj("status", "1", "infos", obj("numSongs", tabs.size()), "tabs", tabs);
    }

    /** Tabs of the user's favorite artists, newest first, created on or after since (yyyy-MM-dd) when given. */
    private Object feed(Data.User u, Map<String, List<String>> p) {
        String since = first(p, "since");
        List<Data.Tab> tabs = new ArrayList<>();
        for (Data.Tab t : mData.tabs) {
            if (u.favorites.contains(t.artist) && (isBlank(since) || t.createDate.compareTo(parseDay(since)) >= 0)) {
                tabs.add(t);
            }
        }
        tabs.sort(Comparator.comparing((Data.Tab t) -> t.createDate).reversed());
        return obj("infos", obj("numSongs", "" + tabs.size()), "tabs", tabsJson(tabs));
    }

    /** note 1 to 10; status 1 for a first rating, 2 for a changed one, 0 for a note out of range. */
    private Object rate(Data.User u, Map<String, List<String>> p) {
        Data.Tab t = tab(first(p, "id"));
        if (t == null) {
            throw new ApiException(404, "Tab not found.");
        }
        int note = toInt(first(p, "note"), 0);
        if (note < 1 || note > 10) {
            return obj("status", 0);
        }
        Integer before = u.ratings.put(t.id, note);
        return obj("status", before == null ? 1 : 2);
    }

    /** Adds msg as a comment of tab id; an empty message gets status 0. */
    private Object postComment(Data.User u, Map<String, List<String>> p) {
        Data.Tab t = tab(first(p, "id"));
        if (t == null) {
            throw new ApiException(404, "Tab not found.");
        }
        String msg = first(p, "msg");
        if (isBlank(msg)) {
            return obj("status", 0);
        }
        Data.Comment c = new Data.Comment();
        c.tab = t.id;
        c.user = u.id;
        c.date = LocalDate.now().toString();
        c.post = msg.trim();
        mData.comments.add(c);
        return obj("status", 1);
    }

    /** action add / remove of friend id, both ways; status 0 when nothing changed. */
    private Object friends(Data.User u, Map<String, List<String>> p) {
        Data.User other = user(first(p, "id"));
        if (other == null) {
            throw new ApiException(404, "User not found.");
        }
        String action = first(p, "action");
        if ("add".equals(action)) {
            if (other == u || u.friends.contains(other.id)) {
                return obj("status", 0);
            }
            u.friends.add(other.id);
            other.friends.add(u.id);
        } else if ("remove".equals(action)) {
            if (!u.friends.remove(other.id)) {
                return obj("status", 0);
            }
            other.friends.remove(u.id);
        } else {
            throw new ApiException(400, "Unknown action.");
        }
        return obj("status", 1);
    }

    /** /v3/action/edit: action get (the profile form) or update (email, gender, bday, country, city, about). */
    private Object profile(Data.User u, Map<String, List<String>> p) {
        String action = first(p, "action");
        if ("get".equals(action)) {
            return obj("infos", obj("username", u.username, "email", u.email, "avatar", u.avatar, "gender", "" + u.gender,
                    "bday", u.bday, "country", u.country, "city", u.city, "about", u.about));
        }
        if (!"update".equals(action)) {
            throw new ApiException(400, "Unknown action.");
        }
        if (first(p, "email") != null) {
            u.email = first(p, "email");
        }
        u.gender = toInt(first(p, "gender"), u.gender);
        if (first(p, "bday") != null) {
            u.bday = first(p, "bday");
        }
        if (first(p, "country") != null) {
            u.country = first(p, "country");
        }
        if (first(p, "city") != null) {
            u.city = first(p, "city");
        }
        if (first(p, "about") != null) {
            u.about = first(p, "about");
        }
        return obj("status", 1);
    }

    /** action upload (multipart part "file"; answers the new avatar url) or delete. */
    private Object avatar(Data.User u, Map<String, List<String>> p, Map<String, byte[]> files) {
        String action = first(p, "action");
        if ("upload".equals(action)) {
            if (!files.containsKey("file")) {
                throw new ApiException(400, "No image received.");
            }
            setAvatar(u, files.get("file"));
            return obj("avatar", u.avatar);
        }
        if ("delete".equals(action)) {
            boolean had = mAvatars.remove(u.id) != null || !u.avatar.isEmpty();
            u.avatar = "";
            return obj("status", had);
        }
        throw new ApiException(400, "Unknown action.");
    }

    // ---------------------------------------------------------------- helpers

    private Data.User authorize(Map<String, List<String>> p) {
        String uid = first(p, "uid");
        String token = first(p, "token");
        String[] session = token == null ? null : mSessions.get(token);
        if (session == null || !session[0].equals(uid)) {
            throw new ApiException(401, "Invalid session. Please log in again.");
        }
        return user(uid);
    }

    private void setAvatar(Data.User u, byte[] image) {
        mAvatars.put(u.id, image);
        u.avatar = mBaseUrl + "v3/avatar/" + u.id + ".jpg";
    }

    /** Views of the period (o, m, w, d) from the data file plus those counted here; b counts songbooks holding it. */
    private int score(Data.Tab t, String period) {
        if ("b".equals(period)) {
            int count = 0;
            for (Data.User u : mData.users) {
                if (indexOf(u.songbook, t.id) >= 0) {
                    count++;
                }
            }
            return count;
        }
        int days = "d".equals(period) ? 1 : "w".equals(period) ? 7 : "m".equals(period) ? 30 : Integer.MAX_VALUE;
        int count = t.views.getOrDefault(period, 0);
        for (LocalDate day : mViews.getOrDefault(t.id, Collections.emptyList())) {
            if (days == Integer.MAX_VALUE || day.isAfter(LocalDate.now().minusDays(days))) {
                count++;
            }
        }
        return count;
    }

    /** The data file's rating and votes averaged with the users' notes, one decimal. */
    private String rating(Data.Tab t) {
        double sum = Double.parseDouble(t.rating) * t.votes;
        int count = t.votes;
        for (Data.User u : mData.users) {
            Integer note = u.ratings.get(t.id);
            if (note != null) {
                sum += note;
                count++;
            }
        }
        return count == 0 ? "0" : String.format(Locale.US, "%.1f", sum / count);
    }

    private int fans(Data.Artist a) {
        int fans = a.fans;
        for (Data.User u : mData.users) {
            if (u.favorites.contains(a.id)) {
                fans++;
            }
        }
        return fans;
    }

    private Map<String, Object> tabJson(Data.Tab t) {
        return obj("id", t.id, "title", t.title, "type", t.type, "part", t.part, "rating", rating(t),
                "createDate", shown(t.createDate), "diff", t.diff, "artist", artistJson(artist(t.artist)));
    }

    private List<Object> tabsJson(List<Data.Tab> tabs) {
        List<Object> result = new ArrayList<>();
        for (Data.Tab t : tabs) {
            result.add(tabJson(t));
        }
        return result;
    }

    private List<Object> rankedTabsJson(List<Data.Tab> tabs) {
        List<Object> result = new ArrayList<>();
        for (Data.Tab t : tabs) {
            Map<String, Object> json = tabJson(t);
            json.put("rank", result.size() + 1);
            result.add(json);
        }
        return result;
    }

    /** A songbook or history: infos.numSongs as text and the tabs with their added dates. */
    private Map<String, Object> entriesJson(List<Data.Entry> entries) {
        List<Object> tabs = new ArrayList<>();
        for (Data.Entry e : entries) {
            Map<String, Object> json = tabJson(tab(e.id));
            json.put("addedDate", shown(e.date));
            tabs.add(json);
        }
        return obj("infos", obj("numSongs", "" + tabs.size()), "tabs", tabs);
    }

    /** The artist as tabs and search results carry it, with its country. */
    private Map<String, Object> artistJson(Data.Artist a) {
        return obj("id", a.id, "name", a.name, "nat", a.nat, "img", a.img, "numSongs", tabsOf(a.id).size());
    }

    private List<Object> artistsByName(List<Data.Artist> artists) {
        List<Data.Artist> sorted = new ArrayList<>(artists);
        sorted.sort(Comparator.comparing(a -> a.name.toLowerCase(Locale.ROOT)));
        List<Object> result = new ArrayList<>();
        for (Data.Artist a : sorted) {
            result.add(obj("id", a.id, "name", a.name, "img", a.img, "numSongs", tabsOf(a.id).size()));
        }
        return result;
    }

    private List<Object> topArtists(List<Data.Artist> artists) {
        List<Data.Artist> sorted = new ArrayList<>(artists);
        sorted.sort(Comparator.comparing(this::fans).reversed());
        List<Object> result = new ArrayList<>();
        for (Data.Artist a : sorted.subList(0, Math.min(TOP_ARTISTS, sorted.size()))) {
            result.add(obj("id", a.id, "name", a.name, "img", a.img, "numSongs", tabsOf(a.id).size()));
        }
        return result;
    }

    private Map<String, Object> userInfo(Data.User u) {
        return obj("id", Integer.parseInt(u.id), "name", u.username, "img", u.avatar, "joinDate", u.joinDate,
                "birthDate", u.bday, "gender", u.gender == 0 ? "m" : u.gender == 1 ? "f" : "o", "about", u.about,
                "createDate", u.joinDate, "from", obj("country", u.country, "city", u.city), "vip", u.vip);
    }

    private List<Data.Artist> artistsFrom(String iso) {
        List<Data.Artist> result = new ArrayList<>();
        for (Data.Artist a : mData.artists) {
            if (iso.equalsIgnoreCase(a.nat)) {
                result.add(a);
            }
        }
        return result;
    }

    private List<Data.Artist> artistsOfGenreList(String genreId) {
        List<Data.Artist> result = new ArrayList<>();
        for (Data.Artist a : mData.artists) {
            if (a.genres.contains(genreId)) {
                result.add(a);
            }
        }
        return result;
    }

    private List<Data.Tab> tabsOf(String artistId) {
        List<Data.Tab> result = new ArrayList<>();
        for (Data.Tab t : mData.tabs) {
            if (t.artist.equals(artistId)) {
                result.add(t);
            }
        }
        return result;
    }

    private List<Data.Tab> authoredBy(String uid) {
        List<Data.Tab> result = new ArrayList<>();
        for (Data.Tab t : mData.tabs) {
            if (t.author.equals(uid)) {
                result.add(t);
            }
        }
        return result;
    }

    private List<Data.Comment> commentsOf(String tabId) {
        List<Data.Comment> result = new ArrayList<>();
        for (Data.Comment c : mData.comments) {
            if (c.tab.equals(tabId)) {
                result.add(c);
            }
        }
        return result;
    }

    private Data.Tab tab(String id) {
        for (Data.Tab t : mData.tabs) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Data.Artist artist(String id) {
        for (Data.Artist a : mData.artists) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private Data.Genre genre(String id) {
        for (Data.Genre g : mData.genres) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Data.User user(String id) {
        for (Data.User u : mData.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static int indexOf(List<Data.Entry> entries, String tabId) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id.equals(tabId)) {
                return i;
            }
        }
        return -1;
    }

    /** yyyy-MM-dd to the shown "dd MMM yyyy". */
    private static String shown(String day) {
        return LocalDate.parse(day).format(SHOWN);
    }

    /** A day sent as yyyy-MM-dd or "dd MMM yyyy", as yyyy-MM-dd; today when neither. */
    private static String parseDay(String text) {
        if (text != null) {
            try {
                return LocalDate.parse(text.trim()).toString();
            } catch (DateTimeParseException e) {
                try {
                    return LocalDate.parse(text.trim(), SHOWN).toString();
                } catch (DateTimeParseException ignored) {
                    // falls through to today
                }
            }
        }
        return LocalDate.now().toString();
    }

    private static String first(Map<String, List<String>> p, String name) {
        List<String> values = p.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static List<String> all(Map<String, List<String>> p, String name) {
        return p.getOrDefault(name, Collections.emptyList());
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A JSON object from name, value pairs, in order. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

/*
 * Shifts the chords in a song's text by a number of semitones and renders the text as styled HTML.
 * doTranspose and doDefaultTranspose first pad chord tags and slashes with spaces (prepareTab).
 * They then build a map from each chord in the response's chord list to its shifted form
 * (getKeyTransposer, which also overwrites that list). Next they walk the song line by line,
 * rewriting chord lines through replace, and finally strip the padding again
 * (afterTransposingTab). colorizeChords does not depend on any shift and turns the stored text
 * with its chord tags into a Spanned; all state lives in the passed SongInfoResponse.
 */
package com.zalnenor.ukuleletabs2.util;

import android.text.Html;
import android.text.Spanned;

import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.WordUtils;

/**
 * Transpose is used for transposing current tab using pojo data
 */

public class Transposer {

    /**
     * Matches a line holding a chord-like token: a note letter A to G not preceded by a capital,
     * dot or slash, with optional sharp or flat, quality, number and slash bass note, and no
     * lowercase letter right after. It is tested against the word-capitalized line, so the case of
     * the source text does not decide the match.
     */
    private final static String CHORD = ".*(?<![A-Z\\./])[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(?![a-z]).*$";
    /**
     * Same shape as CHORD but takes '_' as the sharp sign, the form chord names have in the
     * response's chord list, and the chord must end the string.
     */
    public final static String CHORD_VALIDATION = ".*(?<![A-Z\\./])[A-G](b|_)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(?![a-z])$";
    /**
     * Recognizes tablature rows: a run of two or more digits or dashes, optionally after ukulele
     * string letters and a bar; such lines are copied unchanged even if they also look like
     * chords.
     */
    private final static String TAB = ".*([gcaeGCAE]?)+\\|?([0-9-]{2,}+)\\|?.*$";
    /**
     * Matches a chord opened by a round or square bracket, so a lyric line such as "la (Am) la" is
     * still transposed when CHORD fails on it.
     */
    private final static String BRACKETS = ".*(\\(|\\[)[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(\\)|\\])?.*$";
    /**
     * Marker pair around chords in the song text; colorizeChords swaps them for a colored bold
     * font, and prepareTab pads them so a tagged chord is bounded by spaces.
     */
    public static final String OPENING_TAG = "<crd>";
    public static final String CLOSING_TAG = "</crd>";
    /**
     * Twelve semitones starting at A; SHARPS and FLATS share indexes, so index 1 is A# in one and
     * Bb in the other, and the index plus the shift, wrapped into 0..11, gives the new root.
     */
    private static final String[] SHARPS = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    private static final String[] FLATS = {"A", "Bb", "B", "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab"};

    private final static String TAG = "Transpose";

    /**
     * Transposes current tab to new key
     * @param transposeTo new key
     * @param response pojo to change
     */

    public static void doTranspose(int transposeTo, SongInfoResponse response) {
        // The shift is the distance from the stored key to the requested one, e.g. stored key 2
        // with transposeTo 5 gives 3, and transposeTo 0 gives -2.
        int transposeBy, key;
        key = transposeTo;
        transposeBy = key - response.getInfos().getTransposeKey();

        SLog.d("Transposser", "Key: " + key);
        SLog.d("Transposser", "transposition: " + transposeBy);
        // Must run before matching: replace only finds chords bounded by whitespace, brackets or line edges,
        // so tags and slashes get spaces first.
        prepareTab(response);

        // Built after prepareTab and before the line loop; it also overwrites the response's chord
        // list with the shifted names, keeping that list in step with the rewritten text.
        Map<String, String> transposer = getKeyTransposer(transposeBy, response);
        StringBuilder songBuilder = new StringBuilder();

        String tabName;
        if (response.getInfos().getSong() == null) {
            SLog.d("Transposer", "tab.song is null object");
        } else if (response.getInfos().getSong().isEmpty()) {
            SLog.d("Transposer", "tab.song is empty string");
        } else {
            // Splits on CRLF, LF or CR alike; every line is kept, transposed or copied, and
            // re-joined with LF only.
            for (String line: response.getInfos().getSong().split("(\r\n|\n|\r)")) {
                // Lowercasing then capitalizing each word turns "AMAZING" into "Amazing" and "am"
                // into "Am", so only word-initial letters are capitals when CHORD is tested.
                tabName = WordUtils.capitalizeFully(StringUtils.lowerCase(line));
                if (tabName.matches(CHORD)) {
                    // Lines ending in a note followed by " xx" or an apostrophe, and tablature
                    // rows, look like chords but are kept verbatim so their letters are not
                    // shifted.
                    if (line.matches(".*([A-G]( xx|'))") || line.matches(TAB))
                        songBuilder.append("\n").append(line);
                    else
                        songBuilder.append("\n").append(replace(line, transposer));
                } else if (line.matches(BRACKETS)) {
                    songBuilder.append("\n").append(replace(line, transposer));
                } else
                    songBuilder.append("\n").append(line);
            }
        }
        // Each line was prefixed with a newline, so substring(1) drops the first; the " / "
        // collapse undoes prepareTab's slash padding. A null or empty song leaves the builder
        // empty and the song becomes "", which afterTransposingTab needs since it reads the song
        // without a null check.
        if (songBuilder.length() > 0) {
            String transposedSong = songBuilder.toString().replaceAll(" / ", "/").substring(1);
            response.getInfos().setSong(transposedSong);
        } else {
            String transposedSong = songBuilder.toString().replaceAll(" / ", "/");
            response.getInfos().setSong(transposedSong);
        }
        // Stored so the next doTranspose measures its shift from this key.
        response.getInfos().setTransposeKey(transposeTo);
        SLog.d("Transposser", "All done, new key in POJO: " + response.getInfos().getTransposeKey());
        // Must follow setSong, because it strips the tag padding from the text just written.
        afterTransposingTab(response);
    }

    /**
     * Same pipeline as doTranspose, but the argument is already a semitone shift, used directly
     * and then stored as the transpose key; e.g. 3 shifts every chord up three semitones whatever
     * key was stored before.
     */
    public static void doDefaultTranspose(int transposeBy, SongInfoResponse response) {
        SLog.d("Transposser", "Key: " + transposeBy);
        prepareTab(response);

        Map<String, String> transposer = getKeyTransposer(transposeBy, response);
        StringBuilder songBuilder = new StringBuilder();
        String tabName;

        if (response.getInfos().getSong() == null) {
            SLog.d("Transposer", "tab.song is null object");
        } else if (response.getInfos().getSong().isEmpty()) {
            SLog.d("Transposer", "tab.song is empty string");
        } else {
            for (String line : response.getInfos().getSong().split("(\r\n|\n|\r)")) {
                tabName = WordUtils.capitalizeFully(StringUtils.lowerCase(line));
                if (tabName.matches(CHORD)) {
                    if (line.matches(".*([A-G]( xx|'))") || line.matches(TAB))
                        songBuilder.append("\n").append(line);
                    else
                        songBuilder.append("\n").append(replace(line, transposer));
                } else if (line.matches(BRACKETS)) {
                    songBuilder.append("\n").append(replace(line, transposer));
                } else
                    songBuilder.append("\n").append(line);
            }
        }
        if (songBuilder.length() > 0) {
            String transposedSong = songBuilder.toString().replaceAll(" / ", "/").substring(1);
            response.getInfos().setSong(transposedSong);
        } else {
            String transposedSong = songBuilder.toString().replaceAll(" / ", "/");
            response.getInfos().setSong(transposedSong);
        }
        response.getInfos().setTransposeKey(transposeBy);
        SLog.d("Transposser", "All done, new key in POJO: " + response.getInfos().getTransposeKey());
        afterTransposingTab(response);
    }

    /**
     * Takes all the chords and surrounds them with spaces
     */

    private static void prepareTab(SongInfoResponse response) {
        // Returns early on null so the caller falls through to its empty-builder branch.
        if (response.getInfos().getSong() == null)
            return;
        // Example: "<crd>Am</crd>" becomes "<crd> Am </crd>" and "G/B" becomes "G / B", so chord
        // and bass note each sit between spaces where replace's lookarounds can find them.
        String newString = response.getInfos().getSong()
                .replaceAll(OPENING_TAG, OPENING_TAG + " ")
                .replaceAll(CLOSING_TAG, " " + CLOSING_TAG)
                .replaceAll("/", " / ");
        response.getInfos().setSong(newString);
    }

    /**
     * Removes spaces from around chords
     */

    private static void afterTransposingTab(SongInfoResponse response) {
        // Reverses only the tag padding; the slash padding was already collapsed by the callers' "
        // / " replacement.
        String newString = response.getInfos().getSong()
                .replaceAll(OPENING_TAG + " ", OPENING_TAG)
                .replaceAll(" " + CLOSING_TAG, CLOSING_TAG);
        response.getInfos().setSong(newString);
    }

    /**
     * In-place replacing of chords
     * Each chord is replaced with a template to ensure each chord has been
     * properly replaced with a new value
     * @param origin origin String
     * @param transposer transposer mapping
     */

    private static CharSequence replace(String origin, Map<String, String> transposer) {
        String keyValue;
        String replaceValue;
        int i = 0;

        // The first pass swaps every whole-chord hit for a numbered placeholder such as "{0}", and
        // the second swaps placeholders for the new chords. This stops a result from being shifted
        // again by a later key: with C→D and D→E, "C D" becomes "{0} {1}" and then "D E", not "E
        // E". Both loops walk the same keySet in the same order, so index i names the same key in
        // each.
        for (Iterator<String> iterator = transposer.keySet().iterator(); iterator.hasNext(); i++) {
            keyValue = iterator.next();
            // The lookarounds require whitespace, a bracket or a line edge on both sides, so key "C" does not
            // hit inside "Cm" or "C7". The key is inserted into the pattern quoted.
            origin = origin.replaceAll("(?<=(\\t|\\s|^|\\(|\\[))" + Pattern.quote(keyValue) + "(?=(\\t|\\s|$|\\)|\\]))", "{" + i + "}");
        }

        i = 0;

        for (Iterator<String> iterator = transposer.keySet().iterator(); iterator.hasNext(); i++) {
            keyValue = iterator.next();
            replaceValue = transposer.get(keyValue);
            origin = origin.replace("{" + i + "}", replaceValue);
        }

        return origin;
    }

    /**
     * Method for getting transposer key/value pairs.
     * Key = first value
     * Value = new value
     */

    private static Map<String, String> getKeyTransposer(int transposeBy, SongInfoResponse response) {
        String key, newValue, realValue;
        String[] scale;
        Map<String, String> transposer = new HashMap<>();
        List<String> newKeys = new ArrayList<>();
        int i;

        for (String keyString : response.getInfos().getChords()) {
            if (keyString.length() > 0) {
            // A one-letter chord such as "G" yields 'x' here, which takes the natural-note branch.
            char secondChar = keyString.length() < 2 ? 'x' : keyString.charAt(1);
            // Sharps are stored with '_': "C_m7" splits into root "C_" and suffix "m7" on SHARPS,
            // a 'b' second letter selects FLATS, and anything else takes a one-letter root.
            if (secondChar == '_') { // sharp
                key = keyString.substring(0, 2);
                realValue = keyString.substring(2);
                scale = SHARPS;
            } else if (secondChar == 'b') { // flat
                key = keyString.substring(0, 2);
                realValue = keyString.substring(2);
                scale = FLATS;
            } else {
                key = keyString.substring(0, 1);
                realValue = keyString.substring(1);
                scale = SHARPS;
            }

            // Example: "C_m7" with transposeBy 3: indexOf("C#") is 4, plus 3 gives 7, SHARPS[7] is
            // "D#", so the map gets "C#m7"→"D#m7" and the new list gets "D_m7". For "Bb" with -3,
            // 1-3 = -2, and the loop lifts it to 10, "G".
            i = ArrayUtils.indexOf(scale, key.replace('_', '#')) + transposeBy;
            while (i < 0) {
                i += scale.length;
            }

            // The modulo handles overflow past the top: G (10) plus 5 is 15, and 15 % 12 = 3,
            // giving "C".
            newValue = scale[i % scale.length] + realValue;
            // Map keys use '#' as the song text does, while the saved list keeps the '_' form.
            transposer.put(keyString.replace("_", "#"), newValue);
            newKeys.add(newValue.replace('#', '_'));
        } else
                SLog.d("Transpose", "Chord lenght is 0");
        }
        // Empty entries were skipped above, so they are dropped from the replaced list.
        response.getInfos().setChords(newKeys);
        return transposer;
    }

    /**
     * Characters that will be replaces. // found string
     */

    private static String[] getOriginalCharactersArray() {
        // Paired by index with getReplacementCharactersArray: line breaks become <br>, spaces
        // become &#160; so the alignment of chords over lyrics survives HTML whitespace
        // collapsing, and chord tags become a bold font.
        return new String[] {"\r", "\n", " ", OPENING_TAG, CLOSING_TAG};
    }

    /**
     * Characters that will be used for replacing. // replacement string
     */

    private static String[] getReplacementCharactersArray() {
        // The highlight color is read on each call, so a changed setting applies the next time
        // chords are colorized.
        return new String[] {"<br>", "<br>", "&#160;", "<font color=" + UserSettings.get().getChordHighlightColor() + "><b>", "</b></font>"};
    }

    /**
     * Replaces chords with appropriate colored letters
     */

    public static Spanned colorizeChords(SongInfoResponse response) {
        // replaceEach substitutes in a single pass, so the space inside the inserted "<font
        // color=" is not itself turned into "&#160;". unescapeHtml4 then turns entities into
        // characters before parsing.
        return Html
                .fromHtml(StringEscapeUtils
                        .unescapeHtml4(StringUtils
                                .replaceEach(
                                        response.getInfos()
                                                .getSong(),
                                        getOriginalCharactersArray(),
                                        getReplacementCharactersArray())));
    }
}

/*
 * Shifts a TabV3's chords by a number of semitones and marks each shifted chord with <crd> tags.
 * doTranspose first builds a map from each chord in the tab's chord list to its shifted name
 * (getKeyTransposer, which also overwrites that list). It then rewrites the song line by line,
 * passing chord lines through replace. Unlike Transposer, it stores no key, adds no padding around
 * tags or slashes, and returns the same TabV3 it was given after changing it.
 */
package com.zalnenor.ukuleletabs2.util;

import android.util.Log;

import com.zalnenor.ukuleletabs2.persistance.TabV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;

/**
 * Transpose is used for transposing current tab using pojo data
 */

public class V3Transposer {

    /**
     * Line classifiers and scales as in Transposer: CHORD is tested on the word-capitalized line,
     * TAB catches tablature rows that are kept as is, BRACKETS catches bracketed chords, and
     * SHARPS/FLATS share one index per semitone.
     */
    private final static String CHORD = ".*(?<![A-Z\\./])[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(?![a-z]).*$";
    private final static String TAB = ".*([gcaeGCAE]?)+\\|?([0-9-]{2,}+)\\|?.*$";
    private final static String BRACKETS = ".*(\\(|\\[)[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(\\)|\\])?.*$";
    private static final String[] SHARPS = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    private static final String[] FLATS = {"A", "Bb", "B", "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab"};

    private final static String TAG = "V3Transposer";

    /**
     * Transposes current tab by the given number of semitones,
     * wrapping the transposed chords in chord tags
     * @param transposeTo number of semitones to transpose by
     * @param response tab to change
     */

    public static TabV3 doTranspose(int transposeTo, TabV3 response) {
        // The argument is a shift in semitones, not a target key; e.g. 2 moves every chord up two
        // semitones.
        Map<String, String> transposer = getKeyTransposer(transposeTo, response);
        Log.d("transposed", transposer.toString());
        StringBuilder songBuilder = new StringBuilder();

        String tabName;
        if (response.song == null) {
            Log.e("Transposer", "tab.song is null object");
        } else if (response.song.isEmpty()) {
            Log.e("Transposer", "tab.song is empty string");
        } else {
            // CRLF, LF and CR breaks are all split and re-joined with LF.
            for (String line: response.song.split("(\r\n|\n|\r)")) {
                tabName = WordUtils.capitalizeFully(StringUtils.lowerCase(line));
                if (tabName.matches(CHORD)) {
                    // Chord-like lines ending in a note plus " xx" or an apostrophe, and tablature
                    // rows, are kept as they are.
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
        // Drops the newline prefixed to the first line; a null or empty song leaves the builder
        // empty and becomes an empty string.
        if (songBuilder.length() > 0) {
            response.song = songBuilder.substring(1);
        } else {
            response.song = songBuilder.toString();
        }
        return response;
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

        // Two passes through numbered placeholders keep a replaced chord from being caught by a
        // later key, and both loops walk the same keySet order so i matches. Only whitespace or a
        // line edge counts as a chord boundary here; brackets and slashes do not.
        for (Iterator<String> iterator = transposer.keySet().iterator(); iterator.hasNext(); i++) {
            keyValue = iterator.next();
            Log.d(TAG, "Replacing: " + keyValue);
            origin = origin.replaceAll("(?<=(\\t|\\s|^))" + Pattern.quote(keyValue) + "(?=(\\t|\\s|$))", "{" + i + "}");
        }

        i = 0;

        for (Iterator<String> iterator = transposer.keySet().iterator(); iterator.hasNext(); i++) {
            keyValue = iterator.next();
            replaceValue = transposer.get(keyValue);
            Log.d(TAG, "With: " + replaceValue);
            // Each new chord is wrapped in chord tags, so with C→D, " C " turns into "
            // <crd>D</crd> ".
            origin = origin.replace("{" + i + "}", modifyValue(replaceValue));
        }

        return origin;
    }

    private static String modifyValue(String oldValue) {
        return "<crd>" + oldValue + "</crd>";
    }

    /**
     * Method for getting transposer key/value pairs.
     * Key = first value
     * Value = new value
     */

    private static Map<String, String> getKeyTransposer(int transposeBy, TabV3 response) {
        String key, newValue, realValue;
        String[] scale;
        Map<String, String> transposer = new HashMap<>();
        List<String> newKeys = new ArrayList<>();
        int i;
        Log.d(TAG, "Chords transposer: " + ArrayUtils.toString(response.chords));
        for (String keyString : response.chords) {
            if (keyString.length() > 0) {
                // Sharps are stored as '_': "F_7" gives root "F_" on SHARPS, "Ebm" gives root "Eb"
                // on FLATS, and one-letter "G" gets 'x' here, root "G" and an empty suffix.
                char secondChar = keyString.length() < 2 ? 'x' : keyString.charAt(1);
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

                // Example: "F_7" with shift 2: "F#" is index 9, 9+2 = 11, giving "G#7"; shift -10
                // gives -1, which the loop raises to 11 for the same result.
                i = ArrayUtils.indexOf(scale, key.replace('_', '#')) + transposeBy;
                while (i < 0) {
                    i += scale.length;
                }

                // The modulo wraps shifts past the top of the scale, e.g. index 11 plus 3 is 14,
                // which becomes 2, "B".
                newValue = scale[i % scale.length] + realValue;
                // Map keys use '#' as the song text does; the new list stores '_' so it reads the
                // same way on the next call.
                transposer.put(keyString.replace("_", "#"), newValue);
                newKeys.add(newValue.replace('#', '_'));
            } else
                Log.e("V3Transposer", "Chord lenght is 0");
        }
        // The tab's chord list now holds the shifted names, so a later call shifts from them;
        // empty entries were skipped and are gone.
        response.chords = newKeys;
        Log.d(TAG, "Chords transposer: " + ArrayUtils.toString(response.chords));
        return transposer;
    }
}

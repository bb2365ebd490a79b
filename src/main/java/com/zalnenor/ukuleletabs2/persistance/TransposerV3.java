/*
 * Transposes a song's chords by a number of semitones. doTranspose first calls getKeyTransposer,
 * which rewrites tabV3.chords in place and returns a map from each old chord to its transposed
 * one. It then walks the song line by line, and for lines judged to hold chords it calls replace,
 * which swaps each chord for its tagged new one. Stored chords use '_' for a sharp while the song
 * text uses '#', so the map keys and the new chord list convert between the two forms.
 */
package com.zalnenor.ukuleletabs2.persistance;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class TransposerV3 {
    // Regex patterns
    private static final String CHORD = ".*(?<![A-Z\\./])[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?" +
            "(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(?![a-z]).*$";
    private static final String TAB = ".*([gcaeGCAE]?)+\\|?([0-9-]{2,}+)\\|?.*$";
    private static final String BRACKETS = ".*(\\(|\\[)[A-G](b|#)?(m|maj|M|Maj|m|sus|aug|dim|add)?([0-9]{1,2})?(?:/[A-G])?" +
            "(?:[#+b]m?|maj|M|Maj|m|sus|aug|dim|add|\\b)([0-9]{1,2})?(\\)|\\])?.*$";

    private static final String TAG = "V3Transposer";
    /**
     * Both arrays list twelve semitones starting at A, so an index is a pitch: adding the shift
     * and wrapping modulo the length transposes a root note.
     */
    private static final String[] SHARPS = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    private static final String[] FLATS = {"A", "Bb", "B", "C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab"};

    /**
     * key is the semitone shift, negative for down. The chord map is built before any line is
     * scanned, and the same TabV3 is changed and returned.
     */
    public static TabV3 doTranspose(int key, TabV3 tabV3) {

        Map<String, String> chordsReplacement = getKeyTransposer(key, tabV3);

        Log.d("transposed", chordsReplacement.toString());

        StringBuilder output = new StringBuilder();
        String[] lines;

        // A null or empty song leaves output empty, so the song ends up as the empty string.
        if (tabV3.song != null) {

            if (!tabV3.song.isEmpty()) {

                lines = tabV3.song.split("(\r\n|\n|\r)"); // Split song into lines

                // Iterate over lines in a loop
                for (final String currentLine : lines) {

                    // The next line is not a chord line
                    if (!WordUtils.capitalizeFully(StringUtils.lowerCase(currentLine)).matches(CHORD)) {

                        // If there are chords within brackets
                        if (currentLine.matches(BRACKETS)) {

                            // Then do a simple replacement and add next line by default
                            output.append("\n");
                            output.append(replace(currentLine, chordsReplacement));

                        } else {  // Otherwise do not modify the line
                            output.append("\n");
                            output.append(currentLine);
                        }

                        // Chord-like line that is a tab line or a chord fingering line, left unchanged
                    } else if (currentLine.matches(TAB) || currentLine.matches(".*([A-G]( xx|'))")) {
                        output.append("\n");
                        output.append(currentLine);

                        // The next line is a chord line
                    } else {
                        output.append("\n");
                        output.append(replace(currentLine, chordsReplacement));
                    }
                }
            } else Log.e("Transposer", "tab.song is empty string");
        } else Log.e("Transposer", "tab.song is null object");

        // Skip first \n in output (it was included for easier manipulation)
        if (output.length() > 0) tabV3.song = output.substring(1);
        else tabV3.song = output.toString();

        return tabV3;
    }

    /**
     * Works in two passes so one substitution cannot feed another: with C→D and D→E, replacing
     * directly would turn C into E. Each key first becomes a numbered placeholder, and only then
     * is each placeholder replaced by its value. Both loops walk the same unchanged keySet, so
     * placeholder i meets the value of the key that produced it.
     */
    private static CharSequence replace(String input, Map<String, String> transposer) {
        int i = 0;

        for (String key : transposer.keySet()) {
            Log.d(TAG, "Replacing: " + key);
            // The lookarounds require whitespace or a line edge on both sides, so the key C leaves
            // Cm untouched.
            input = input.replaceAll("(?<=(\\t|\\s|^))" + Pattern.quote(key) + "(?=(\\t|\\s|$))", "{" + i + "}");
            i++;
        }
        i = 0;
        for (String key : transposer.keySet()) {
            String value = transposer.get(key);
            Log.d(TAG, "With: " + value);
            input = input.replace("{" + i + "}", modifyValue(value));
            i++;
        }
        return input;
    }

    private static String modifyValue(String value) {
        return "<crd>" + value + "</crd>";
    }

    /**
     * Example with key 2: the stored chord C_m splits into root C_ and tail m. C# is at index 4 of
     * SHARPS, and 4+2 gives 6, which is D#. The map gets C#m→D#m and the new list gets D_m.
     */
    private static Map<String, String> getKeyTransposer(int key, TabV3 tabV3) {
        Map<String, String> transposationMap = new HashMap<>();
        List<String> newChords = new ArrayList<>();

        Log.d(TAG, "Chords transposer: " + ArrayUtils.toString(tabV3.chords));

        for (final String currentChord : tabV3.chords) {
            if (currentChord.length() > 0) {
                String[] KEY;
                String offset;
                String tail;
                char secondChar;
                if (currentChord.length() < 2)
                    secondChar = 'x';
                else
                    secondChar = currentChord.charAt(1);
                // A second character of '_' or 'b' marks a two-character root. One-character
                // chords get 'x' so that they take the single-letter branch.
                if (secondChar == '_') {
                    offset = currentChord.substring(0, 2);
                    tail = currentChord.substring(2);
                    KEY = SHARPS;
                } else if (secondChar == 'b') {
                    offset = currentChord.substring(0, 2);
                    tail = currentChord.substring(2);
                    KEY = FLATS;
                } else {
                    offset = currentChord.substring(0, 1);
                    tail = currentChord.substring(1);
                    KEY = SHARPS;
                }
                String tone = offset;
                int toneNumber = ArrayUtils.indexOf(KEY, tone.replace('_', '#')) + key;
                // Adding whole octaves lifts a negative sum into range: A with key -1 gives -1,
                // then 11, which is G#. The modulo below wraps sums above 11: G (10) with key 3
                // gives 13, then 1, which is A#.
                while (toneNumber < 0) {
                    toneNumber = toneNumber + KEY.length;
                }
                String offsetModified = KEY[toneNumber % KEY.length];
                String newChord = offsetModified + tail;
                transposationMap.put(currentChord.replace("_", "#"), newChord);
                newChords.add(newChord.replace('#', '_'));
            } else Log.e(TAG, "Chord lenght is 0");
        }
        // The tab's chord list now holds the transposed names in the stored '_' form.
        tabV3.chords = newChords;
        Log.d(TAG, "Chords transposer: " + ArrayUtils.toString(tabV3.chords));
        return transposationMap;
    }

}

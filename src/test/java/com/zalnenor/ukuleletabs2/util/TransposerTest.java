/*
 * Checks Transposer on responses built by tab(): doTranspose and doDefaultTranspose rewrite the
 * song text and chord list of the given response in place and record the key, and colorizeChords
 * turns <crd> tags into coloured bold text in the stored highlight colour.
 */
package com.zalnenor.ukuleletabs2.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zalnenor.ukuleletabs2.network.pojo.data.SongInfoResponse;
import com.zalnenor.ukuleletabs2.preferences.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TransposerTest {

    /** A tab as the server sends it: sharps in the chord list written with "_". */
    private static SongInfoResponse tab(String song, String... chords) {
        SongInfoResponse response = new SongInfoResponse();
        SongInfoResponse.SongInfo infos = new SongInfoResponse.SongInfo();
        infos.setSong(song);
        infos.setChords(new ArrayList<>(Arrays.asList(chords)));
        response.setInfos(infos);
        return response;
    }

    @Test
    public void transposesUpAndDownAcrossSharpsAndFlats() {
        SongInfoResponse tab = tab("<crd>F</crd>  <crd>Bb</crd>  <crd>C#m</crd>  <crd>G#7</crd>\nSail away",
                "F", "Bb", "C_m", "G_7");
        // The call changes tab itself, so the asserts read song, chords and key back from the same
        // object.
        Transposer.doTranspose(1, tab);
        // Only chords move, one semitone each: Bb becomes B and C#m becomes Dm, while the spacing,
        // line break and lyrics stay.
        assertEquals("<crd>F#</crd>  <crd>B</crd>  <crd>Dm</crd>  <crd>A7</crd>\nSail away", tab.getInfos().getSong());
        assertEquals(Arrays.asList("F_", "B", "Dm", "A7"), tab.getInfos().getChords());
        assertEquals(1, tab.getInfos().getTransposeKey());

        // the shift is counted from the current key: from +1 to -2 is three down, past A to G#
        Transposer.doTranspose(-2, tab);
        assertEquals("<crd>D#</crd>  <crd>G#</crd>  <crd>Bm</crd>  <crd>F#7</crd>\nSail away", tab.getInfos().getSong());
        assertEquals(Arrays.asList("D_", "G_", "Bm", "F_7"), tab.getInfos().getChords());

        // Key 0 brings back the first chords, but spelled with sharps: the original Bb returns as
        // A#.
        Transposer.doTranspose(0, tab);
        assertEquals("<crd>F</crd>  <crd>A#</crd>  <crd>C#m</crd>  <crd>G#7</crd>\nSail away", tab.getInfos().getSong());
    }

    @Test
    public void onlyChordsChangeNotLyricsOrTablature() {
        SongInfoResponse tab = tab("Cm        G\nCold night\nG|--0--2--|\nC|---3----|", "Cm", "G");
        Transposer.doTranspose(2, tab);
        // The tablature lines start with G and C too, yet they stay; only the line with Cm and G
        // shifts, to Dm and A.
        assertEquals("Dm        A\nCold night\nG|--0--2--|\nC|---3----|", tab.getInfos().getSong());
    }

    @Test
    public void windowsLineEndsAndChordsInBracketsAreTransposed() {
        SongInfoResponse tab = tab("Intro (C) [Am]\r\nC        Am\r\nSail away", "C", "Am");
        Transposer.doTranspose(2, tab);
        // CRLF endings are expected to come out as \n, and the bracketed (C) and [Am] to shift
        // like bare chords.
        assertEquals("Intro (D) [Bm]\nD        Bm\nSail away", tab.getInfos().getSong());
    }

    @Test
    public void defaultTransposeAppliesTheStoredKey() {
        SongInfoResponse tab = tab("<crd>C</crd> <crd>Am</crd>", "C", "Am");
        Transposer.doDefaultTranspose(-3, tab);
        // C down three semitones is A, and Am is F#m.
        assertEquals("<crd>A</crd> <crd>F#m</crd>", tab.getInfos().getSong());
        assertEquals(-3, tab.getInfos().getTransposeKey());
        // a later revert goes back to the tab's own chords
        Transposer.doTranspose(0, tab);
        assertEquals("<crd>C</crd> <crd>Am</crd>", tab.getInfos().getSong());
    }

    @Test
    public void chordTagsAreShownBoldInTheHighlightColour() {
        UserSettings.get().putChordHighlightColor(0xFFE53935);
        Spanned text = Transposer.colorizeChords(tab("<crd>Am</crd>  <crd>G</crd>\nGo home", "Am", "G"));
        // The tags are dropped and each space becomes a non-breaking space; the newline stays.
        assertEquals("Am\u00a0\u00a0G\nGo\u00a0home", text.toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, colours.length);
        // The second colour span should carry the stored colour and cover just the G.
        assertEquals(0xFFE53935, colours[1].getForegroundColor());
        assertEquals("G", text.subSequence(text.getSpanStart(colours[1]), text.getSpanEnd(colours[1])).toString());
        StyleSpan[] bold = text.getSpans(0, 2, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }
}

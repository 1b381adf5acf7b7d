/*
 * Checks that a UiState with non-default colours and fonts survives
 * AbstractSavedState.getSerializeState unchanged. It sets every colour field and then calls
 * loadFonts to fill allFonts. Fonts are picked from that map by index, and the returned copy is
 * compared field by field with equals.
 */
package ru.dz.map_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UiStateTest {

    @Test
    void readWrite() throws Exception {
        UiState actual = new UiState();

        actual.bg = Color.white;
        actual.bgSelected = java.awt.Color.decode("#018580");
        actual.fg = Color.black;
        actual.fgHighlited = java.awt.Color.orange;
        actual.fgRunning = java.awt.Color.yellow;
        actual.fgFailed = java.awt.Color.decode("#856972");
        // getHSBColor accepts these values as given, and the test only needs the same Color to
        // come back.
        actual.fgDim = java.awt.Color.getHSBColor(5.3f, 85.6f, 96.3f);
        actual.bgText = java.awt.Color.MAGENTA;
        actual.fgText = java.awt.Color.decode("#852146");
        actual.fgCaret = java.awt.Color.LIGHT_GRAY;
        actual.fgTextInactive = java.awt.Color.pink;

        // Also sets the static defaults and fills allFonts with every font the environment
        // reports.
        UiState.loadFonts();
        Map<String, Font> allFonts = UiState.allFonts;
        Object[] fonts = allFonts.keySet().toArray();
        // Index 56 needs at least 57 font names or this line throws. HashMap key order is
        // unspecified, so which fonts are chosen depends on the machine.
        actual.normalFont = allFonts.get(fonts[56]);
        actual.filePanelFont = allFonts.get(fonts[5]);
        actual.mapFont = allFonts.get(fonts[0]);
        actual.clockFont = allFonts.get(fonts[fonts.length-1]);
        actual.helpFont = allFonts.get(fonts[fonts.length-1]);

        // The returned object is the copy under test, and each assertion compares one field of it
        // with the original.
        UiState expected = (UiState) AbstractSavedState.getSerializeState(actual);

        assertEquals(actual.bg, expected.bg);
        assertEquals(actual.bgSelected, expected.bgSelected);
        assertEquals(actual.fg, expected.fg);
        assertEquals(actual.fgHighlited, expected.fgHighlited);
        assertEquals(actual.fgRunning, expected.fgRunning);
        assertEquals(actual.fgFailed, expected.fgFailed);
        assertEquals(actual.fgDim, expected.fgDim);
        assertEquals(actual.fgDim, expected.fgDim);
        assertEquals(actual.bgText, expected.bgText);
        assertEquals(actual.fgCaret, expected.fgCaret);
        assertEquals(actual.fgTextInactive, expected.fgTextInactive);

        assertEquals(actual.normalFont, expected.normalFont);
        assertEquals(actual.filePanelFont, expected.filePanelFont);
        assertEquals(actual.mapFont, expected.mapFont);
        assertEquals(actual.clockFont, expected.clockFont);
        assertEquals(actual.helpFont, expected.helpFont);
    }
}

package ru.dz.map_tracker.ui;

import java.awt.Color;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.url.resource.Handler;

public abstract class AbstractHtmlView implements UiDefaults {

    static {
        Handler.register();
    }

    private static final Logger log = Logger.getLogger(AbstractHtmlView.class.getName());
    private final JEditorPane help;

    private final String headerUrl;
    private final String footerUrl;
    private final String indexUrl;
    /**
     * These built-in defaults are kept only if reading the resource header or footer fails.
     */
    private String header = "<h1>ПАК Арьергард: АРМ оператора</h1><hr/><br>\n";
    private String footer = "\n<br/><br/><hr/><p>Перейти на <a href=\"index.html\">Список тем</a></p>\n";

    public AbstractHtmlView(String header, String footer, String indexUrl) {
        headerUrl = header;
        footerUrl = footer;
        this.indexUrl = indexUrl;

        loadHeaderAndFooter();

        help = new JEditorPane();
        help.setEditable(false);
        help.setContentType("text/html");

        HTMLEditorKit kit = new HTMLEditorKit();
        StyleSheet ss = kit.getStyleSheet();
        UiState.get();
        // Bold, h2, h3 and pre text are white unless the custom look is on; in that case they use
        // the theme foreground.
        String fontColor = getHex(new Color(255, 255, 255));

        if (GlobalState.get().isCustomLook()) {
            fontColor = getHex(getFg());
        }

        ss.addRule("body {font-family:" + normalFont().getFontName()
                + "; font-weight: lighter; margin: 4px; font-size: " + normalFont().getSize()
                + ";background-color :" + getHex(getBg()) + ";color:" + getHex(getFg()) + ";}");
        ss.addRule("a {color: " + getHex(getFgText()) + "; font-style: italic; text-decoration: underline; }");
        ss.addRule("b {color: " + fontColor + "; }");
        ss.addRule("h1 {color: " + getHex(getFgText()) + "; font-size: 24; margin-top: 22px; }");
        ss.addRule("h2 {color: " + fontColor + "; font-size: " + mapFont().getSize() + "; margin-top: 20px; text-decoration: underline; font-family: " + mapFont().getFontName() + "; }");
        ss.addRule("h2.condensed {color: " + fontColor + "; font-size: " + helpFont().getSize() + "; margin-top: 20px; text-decoration: underline; font: " + helpFont().getFontName() + "; }");
        ss.addRule("h3 {color: " + fontColor + "; font-size: 20; margin-top: 18px; }");
        ss.addRule("pre {font : 18px monaco; color : " + fontColor + ";  }");

        help.setEditorKit(kit);

        // Only ACTIVATED events count; hover enter and exit are ignored. getDescription gives the
        // raw href text, so relative names such as index.html reach onHyperLink unresolved.
        help.addHyperlinkListener(event -> {
            if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                String url = event.getDescription();
                onHyperLink(url);
            }
        });


    }

    /**
     * Each channel becomes two lowercase hex digits: Color(10, 0, 200) gives "#0a00c8".
     */
    private String getHex(Color color ) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    public JEditorPane getPane() {
        return help;
    }


    /**
     * Called before the pane is built. The header is assigned first, so if only the footer read
     * fails, the loaded header is paired with the default footer. Any Throwable is logged, not
     * rethrown.
     */
    private void loadHeaderAndFooter() {
        try {
            header = IoHelpers.readResourceAsString(headerUrl);
            footer = IoHelpers.readResourceAsString(footerUrl);
        } catch (Throwable e) {
            log.log(Level.SEVERE, "header footer ", e);
        }
    }

    protected abstract void onHyperLink(String url);

    /**
     * Send a file from resources to be displayed in the JEditorPane,
     * or open an http link in the desktop browser
     *
     * @param url url to be displayed
     */
    public void loadPage(String url) {
        // A null url selects the index page.
        if (url == null) {
            url = indexUrl;
        }

        if( url.startsWith("http://")) {
            if( Desktop.isDesktopSupported() ) {
                try {
                    Desktop.getDesktop().browse(new URI(url));
                } catch (IOException | URISyntaxException e) {
                    ErrorLogDialog.addException(e);
                }
            }
            return;
        }

        // Every other url is a path under the help/ resource folder. A read failure is only
        // logged, and the previous page stays shown.
        try {
            String s = IoHelpers.readResourceAsString("help/" + url);
            setText(s);
        } catch (IOException e) {
            log.log(Level.SEVERE, "Go to URL " + url, e);
        }
    }

    public void loadIndexPage() {
        loadPage(indexUrl);
    }

    public void setText(String s) {
        help.setText(header + "\n" + s + "\n" + footer);
        // The caret moves to 0 so the newly set page is shown from its top.
        help.setCaretPosition(0);
    }
}

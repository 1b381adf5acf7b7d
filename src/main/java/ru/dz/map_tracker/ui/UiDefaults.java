/*
 * Supplies colours, fonts, sizes, borders and small Swing builders as default methods that a UI
 * class inherits by implementing this interface. Each appearance getter first checks the
 * custom-look flag of GlobalState; when it is on, it reads a "DEFAULT_*" key from the UIManager
 * defaults table if that key exists, and otherwise falls back to a field of the UiState singleton
 * or to a constant declared here. The menu, tool bar, button, label and border builders call those
 * getters at the moment they run, so each widget takes the values current when it was built.
 * defaultMenuBar also rebinds keys in input maps shared by all split panes and tables, which
 * affects the whole application.
 */
package ru.dz.map_tracker.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;

/// UI defaults. With a custom look the values are looked up in UIManager,
/// otherwise they are taken from UiState or the constants below.
///
public interface UiDefaults {
    /**
     * Like every field of an interface, this is implicitly public static final, so implementors
     * share one constant.
     */
    float align = 0.0f;

    // ====================================

    default Color getBg(){
        // The key is tested before it is read so that a look without DEFAULT_BG falls back to
        // UiState instead of getting the null that UIDefaults.getColor gives for a missing key; if
        // the key exists but holds something other than a Color, getColor still yields null and
        // that null is returned.
        if( GlobalState.get().isCustomLook() ){
            UIDefaults ui = UIManager.getDefaults();
            if( ui.keySet().contains("DEFAULT_BG") ){
                return ui.getColor("DEFAULT_BG");
            }else{
                return UiState.get().bg;
            }
        }else{
            return UiState.get().bg;
        }
    }

    /**
     * Same three-way choice as getBg: custom look with the key set, custom look without it, or no
     * custom look, where both of the last two give the UiState value.
     */
    default Color getBgSelected(){
        if( GlobalState.get().isCustomLook() ){
            UIDefaults ui = UIManager.getDefaults();
            if( ui.keySet().contains("DEFAULT_BG_SELECTED") ){
                return ui.getColor("DEFAULT_BG_SELECTED");
            }else{
                return UiState.get().bgSelected;
            }
        }else{
            return UiState.get().bgSelected;
        }
    }

    default Color getFg(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG")) {
                return ui.getColor("DEFAULT_FG");
            } else {
                return UiState.get().fg;
            }
        }else{
            return UiState.get().fg;
        }
    }

    default Color getBgText(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_BG_TEXT")) {
                return ui.getColor("DEFAULT_BG_TEXT");
            } else {
                return UiState.get().bgText;
            }
        }else{
            return UiState.get().bgText;
        }
    }

    default Color getFgText(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_TEXT")) {
                return ui.getColor("DEFAULT_FG_TEXT");
            } else {
                return UiState.get().fgText;
            }
        }else{
            return UiState.get().fgText;
        }
    }

    default Color getFgCaret(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_CARET")) {
                return ui.getColor("DEFAULT_FG_CARET");
            } else {
                return UiState.get().fgCaret;
            }
        }else{
            return UiState.get().fgCaret;
        }
    }

    /**
     * The theme key here is DEFAULT_FG_INACTIVE, not a name built from the method name, so a look
     * must define exactly that key to override this colour.
     */
    default Color getFgTextInactive(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_INACTIVE")) {
                return ui.getColor("DEFAULT_FG_INACTIVE");
            } else {
                return UiState.get().fgTextInactive;
            }
        }else{
            return UiState.get().fgTextInactive;
        }
    }

    /**
     * A look overrides this colour through the key DEFAULT_FG_HIGHLIGHTED, spelled differently
     * from the method and the UiState field.
     */
    default Color getFgHighlited(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_HIGHLIGHTED")) {
                return ui.getColor("DEFAULT_FG_HIGHLIGHTED");
            } else {
                return UiState.get().fgHighlited;
            }
        }else{
            return UiState.get().fgHighlited;
        }
    }

    default Color getFgRunning(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_RUNNING")) {
                return ui.getColor("DEFAULT_FG_RUNNING");
            } else {
                return UiState.get().fgRunning;
            }
        }else{
            return UiState.get().fgRunning;
        }
    }

    default Color getFgFailed(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_FAILED")) {
                return ui.getColor("DEFAULT_FG_FAILED");
            } else {
                return UiState.get().fgFailed;
            }
        }else{
            return UiState.get().fgFailed;
        }
    }

    default Color getFgDim(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FG_DIM")) {
                return ui.getColor("DEFAULT_FG_DIM");
            } else {
                return UiState.get().fgDim;
            }
        }else{
            return UiState.get().fgDim;
        }
    }

    /**
     * The two branches treat a null UiState font differently: without a custom look a null
     * filePanelFont is replaced by the static UiState.monoFont, but under a custom look lacking
     * the key the field is returned as it is, null included.
     */
    default Font filePanelFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_FILE_PANEL_FONT")) {
                return ui.getFont("DEFAULT_FILE_PANEL_FONT");
            } else {
                return UiState.get().filePanelFont;
            }
        }else{
            if( UiState.get().filePanelFont!=null )
                return UiState.get().filePanelFont;
            else
                return UiState.monoFont;
        }
    }

    /**
     * Reads the same key and the same UiState field as normalFont, so menus and normal text always
     * get the same font; giving menus their own font means changing the key or field used here.
     */
    default Font defaultMenuFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_NORMAL_FONT")) {
                return ui.getFont("DEFAULT_NORMAL_FONT");
            } else {
                return UiState.get().normalFont;
            }
        }else{
            return UiState.get().normalFont;
        }
    }

    default Font normalFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_NORMAL_FONT")) {
                return ui.getFont("DEFAULT_NORMAL_FONT");
            } else {
                return UiState.get().normalFont;
            }
        }else{
            return UiState.get().normalFont;
        }
    }

    default Font mapFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_MAP_FONT")) {
                return ui.getFont("DEFAULT_MAP_FONT");
            } else {
                return UiState.get().mapFont;
            }
        }else{
            return UiState.get().mapFont;
        }
    }

    default Font helpFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_HELP_FONT")) {
                return ui.getFont("DEFAULT_HELP_FONT");
            } else {
                return UiState.get().helpFont;
            }
        }else{
            return UiState.get().helpFont;
        }
    }

    default Font clockFont(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_CLOCK_FONT")) {
                return ui.getFont("DEFAULT_CLOCK_FONT");
            } else {
                return UiState.get().clockFont;
            }
        }else{
            return UiState.get().clockFont;
        }
    }

    /// monospaced font, same as the default file panel font
    default Font monoFont(){
        // Does not consult the custom-look flag or UIManager at all; the font comes only from
        // UiHelpers.
        return UiHelpers.getDefaultFilePanelFont();
    }


    // ==============================
    int TEXT_FIELD_HEIGHT = 24;
    int FULL_TEXTFIELD_WIDTH = 40;
    /**
     * UIDefaults.getInt returns 0 when the stored value is not an Integer, so a look that stores,
     * for example, the String "30" under this key gets a height of 0 rather than the 24-pixel
     * default.
     */
    default int getTextFieldHeight(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_TEXT_FIELD_HEIGHT")) {
                return ui.getInt("DEFAULT_TEXT_FIELD_HEIGHT");
            } else {
                return TEXT_FIELD_HEIGHT;
            }
        }else{
            return TEXT_FIELD_HEIGHT;
        }
    }

    float DEFAULT_ALIGN_DIALOG_BUTTONS = 0.5f;
    default float getAlignDialogButtons(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_ALIGN_DIALOG_BUTTONS")) {
                // The look stores the alignment in tenths as an int: 5 gives 0.5f (centred), 0
                // gives 0.0f and 10 gives 1.0f; a non-Integer value reads as 0 and so aligns to
                // 0.0f.
                return (float) ui.getInt("DEFAULT_ALIGN_DIALOG_BUTTONS") / 10.0f;
            } else {
                return DEFAULT_ALIGN_DIALOG_BUTTONS;
            }
        }else{
            return DEFAULT_ALIGN_DIALOG_BUTTONS;
        }
    }

    boolean DEFAULT_HAS_PANELS_SPACER = true;
    default boolean getHasPanelsSpacer(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_HAS_PANELS_SPACER")) {
                // UIDefaults.getBoolean gives false for a value that is not a Boolean, so a
                // wrongly typed entry turns the spacer off even though the default is true.
                return ui.getBoolean("DEFAULT_HAS_PANELS_SPACER");
            } else {
                return DEFAULT_HAS_PANELS_SPACER;
            }
        }else{
            return DEFAULT_HAS_PANELS_SPACER;
        }
    }

    boolean DEFAULT_HORIZONTAL_CONTROLS = false;
    /**
     * Unlike the spacer flag, this defaults to false, so a wrongly typed theme value yields the
     * same result as the default.
     */
    default boolean getIsHorizontalControls(){
        if( GlobalState.get().isCustomLook() ) {
            UIDefaults ui = UIManager.getDefaults();
            if (ui.keySet().contains("DEFAULT_HORIZONTAL_CONTROLS")) {
                return ui.getBoolean("DEFAULT_HORIZONTAL_CONTROLS");
            } else {
                return DEFAULT_HORIZONTAL_CONTROLS;
            }
        }else{
            return DEFAULT_HORIZONTAL_CONTROLS;
        }
    }


    // ====================================


    int BS = 12; // default border size

    /**
     * Colours are read when this runs, so text already styled with s keeps the old colours if the
     * look changes afterwards until the style is applied again.
     */
    default void normalStyle( Style s ) {
        StyleConstants.setForeground( s, getFg() );
        StyleConstants.setBackground( s, getBg() );
    }


    /**
     * Differs from normalStyle only in the foreground; the background stays the normal one so
     * highlighted runs sit on the same background as the rest.
     */
    default void hilightStyle( Style s) {
        StyleConstants.setForeground( s, getFgHighlited() );
        StyleConstants.setBackground( s, getBg() );
    }



    /**
     * @return a matte border
     */
    default Border defaultBorder(){
        // A matte border paints its insets in the given colour, here 12 pixels per side in the
        // current background, whereas an empty border would let the component's own background
        // show through.
        return BorderFactory.createMatteBorder(BS,BS,BS,BS,getBg());
    }
    /**
     * tabSettings passes the panel's own background here, so the 12-pixel frame blends with the
     * panel whatever colour it has.
     */
    default Border defaultBorder(Color c ){
        return BorderFactory.createMatteBorder(BS,BS,BS,BS,c);
    }

    /**
     * @return a matte border
     */
    default Border bgBorder(int w ){
        // Gives w pixels on every side; with w = 0 the border has zero insets and draws nothing.
        return BorderFactory.createMatteBorder(w, w, w, w, getBg());
    }

    /**
     * Always white, whatever look is active.
     */
    default Border onePixelWhiteBorder(){
        return BorderFactory.createMatteBorder(1,1,1,1,Color.white);
    }

    /**
     * Only the bottom inset is non-zero, so this draws a single 1-pixel line under the component
     * and takes no space elsewhere.
     */
    default Border underLineBorder(Color c ){
        // top, left, bottom, right
        return BorderFactory.createMatteBorder(0,0,1,0,c);
    }

    default Border underLineBorder(){
        return underLineBorder(Color.white);
    }



    /**
     * 2 points border frame + separating 1 point line
     * @return a default border for default panel
     */
    default Border defaultPanelBorder(){
        // CompoundBorder puts its first argument outside the second, so from the edge inward there
        // are 2 pixels of background, then a 1-pixel line in the foreground colour, 3 pixels of
        // inset per side in all.
        Border b1 = BorderFactory.createMatteBorder(2,2,2,2,getBg());
        Border b2 = BorderFactory.createMatteBorder(1,1,1,1,getFg());
        return new CompoundBorder(b1,b2);
    }

    default Border defaultPanelContentBorder(){
        // Multiplying before dividing keeps the integer result: 12*2/3 = 24/3 = 8 pixels, whereas
        // 12*(2/3) would give 0 because 2/3 is 0 in int arithmetic.
        return BorderFactory.createMatteBorder(BS*2/3,BS*2/3,BS*2/3,BS*2/3,getBg());
    }

    default Border defaultPopupMenuContentBorder(){
        // Same 8-pixel insets as the panel content border but empty, so the popup's own background
        // fills them.
        return BorderFactory.createEmptyBorder(BS*2/3,BS*2/3,BS*2/3,BS*2/3);
    }


    /**
     * All window and list sizes below are fixed pixel values and do not change with the custom
     * look.
     */
    default Dimension minimalMainFrameSize(){
        return new Dimension(1000, 400);
    }

    /**
     * @return PreferredSize for dynamic panels
     */
    default Dimension farPanelPreferredSize(){
        return new Dimension(400, 600);
    }


    default Dimension tipWindowSize(){
        return new Dimension( 500, 350 );
    }

    default Dimension helpWindowSize(){
        return new Dimension( 800, 800 );
    }

    default Dimension editorWindowSize(){
        return new Dimension( 800, 600 );
    }
    default Dimension minimalEditorWindowSize(){
        return new Dimension( 400, 200 );
    }
    default Dimension searchResultsListSize(){
        return new Dimension( 600, 250 );
    }

    /**
     * The no-argument form is 10 by 40 pixels, while the width form keeps the given width and uses
     * a height of 30.
     */
    default Dimension toolbarSeparatorSize(){
        return new Dimension(10, 40);
    }
    default Dimension toolbarSeparatorSize( int width ){
        return new Dimension(width, 30);
    }

    default void addToolBarSeparator( JToolBar t ){
        t.addSeparator(toolbarSeparatorSize());
    }




    // Menus -----------------------

    default JMenuBar defaultMenuBar(){
        JMenuBar mb = new JMenuBar();

        // disable the F10 menu shortcut
        mb.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0), "none");
        // and F6/F8 of the split panes and F8 of the tables (maps shared by all of them), which would
        // keep these keys from the window
        InputMap sp = new JSplitPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).getParent();
        sp.put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "none");
        sp.put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "none");
        new JTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).getParent().put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "none");
        return mb;
    }

    /**
     * The body has no statements, so calls leave the item unchanged; newMi and newToggleMi call it
     * while the popMi methods do not, so anything added here reaches only the former.
     */
    static void setMenuItemDefaults(JMenuItem mi) {
    }

    /**
     * Adds the item to the popup before returning it, so the caller gets an item that is already
     * placed in the menu.
     */
    default JMenuItem newMi(JPopupMenu m, String text , ActionListener action, String iconName){
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);

        item.setIcon(UiHelpers.getIcon(iconName));
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JMenuItem newMi(JPopupMenu m, String text , ActionListener action, String iconLabel, int iconSize){
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);

        item.setIcon(UiHelpers.getIcon(iconLabel,iconSize));
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    default JMenuItem newMi(JMenu m, String text , ActionListener action ){
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    default JMenuItem newMi(JMenu m, String text , ActionListener action, String iconName ){
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);

        item.setIcon(UiHelpers.getIcon(iconName));
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JMenuItem newMi(JMenu m, String text , ActionListener action, String iconLabel, int iconSize ){
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);

        item.setIcon(UiHelpers.getIcon(iconLabel, iconSize));
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    /**
     * The three-argument newMi has already created the item, attached the listener, added it to
     * the menu and applied setMenuItemDefaults, so here only the accelerator is added; for example
     * key KeyEvent.VK_S with mask InputEvent.CTRL_DOWN_MASK shows and triggers Ctrl+S.
     * setMenuItemDefaults therefore runs twice for such an item.
     */
    default JMenuItem newMi( JMenu m, String text , ActionListener action, int key, int mask ){
        JMenuItem mi = newMi( m, text, action );
        mi.setAccelerator(KeyStroke.getKeyStroke(key, mask));
        setMenuItemDefaults(mi);
        return mi;
    }

    /**
     * The icon is set after the item is already in the menu, which works because the item repaints
     * itself when its icon changes.
     */
    default JMenuItem newMi( JMenu m, String text , ActionListener action, int key, int mask, String iconName ){
        JMenuItem mi = newMi( m, text, action );
        mi.setAccelerator(KeyStroke.getKeyStroke(key, mask));
        mi.setIcon(UiHelpers.getIcon(iconName));

        setMenuItemDefaults(mi);
        return mi;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JMenuItem newMi( JMenu m, String text , ActionListener action, int key, int mask, String iconLabel, int iconSize){
        JMenuItem mi = newMi( m, text, action );
        mi.setAccelerator(KeyStroke.getKeyStroke(key, mask));
        mi.setIcon(UiHelpers.getIcon(iconLabel, iconSize));

        setMenuItemDefaults(mi);
        return mi;
    }

    /**
     * Builds through the three-argument newToggleMi, so the item is already in the menu before its
     * accelerator is set.
     */
    default JCheckBoxMenuItem newToggleMi( JMenu m, String text , ActionListener action, int key, int mask ){
        JCheckBoxMenuItem mi = newToggleMi( m, text, action );
        mi.setAccelerator(KeyStroke.getKeyStroke(key, mask));
        setMenuItemDefaults(mi);
        return mi;
    }

    /**
     * A JCheckBoxMenuItem flips its selected state before action listeners run, so the listener
     * can read isSelected() to get the new value.
     */
    default JCheckBoxMenuItem newToggleMi( JMenu m, String text , ActionListener action ){
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(text);
        item.addActionListener(action);
        setMenuItemDefaults(item);
        m.add(item);
        return item;
    }

    /**
     * Unlike newMi, this popup variant skips setMenuItemDefaults.
     */
    default JMenuItem popMi(JPopupMenu popup, String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        popup.add(item);
        return item;
    }

    default JMenuItem popMi(JPopupMenu popup, String text, ActionListener action, String iconName) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        item.setIcon(UiHelpers.getIcon(iconName));
        popup.add(item);
        return item;
    }

    /**
     * JMenu extends JMenuItem, so a whole submenu can be added and returned through the same
     * return type as a plain item.
     */
    default JMenuItem popMi(JPopupMenu popup, JMenu sub) {
        popup.add(sub);
        return sub;
    }

    // Buttons and Toolbar---------------

    default JToolBar newToolBar(){
        // LEFT_ALIGNMENT makes the tool bar line up on the left edge inside a parent laid out by
        // BoxLayout along the Y axis, and turning off floating keeps users from dragging it out
        // into its own window.
        JToolBar t = new JToolBar();
        t.setAlignmentX(Component.LEFT_ALIGNMENT);

        t.setFloatable(false);

        return t;
    }


    default JButton addToolButton( JToolBar t, String icon, String toolTip, ActionListener l ){
        JButton b = new JButton(UiHelpers.getIcon(icon));

        // Every addToolButton overload sets this same component name, while the
        // addToolToggleButton overloads set no name.
        b.setName("ToolButton");
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JButton addToolButton( JToolBar t, String iconLabel, int iconSize, String toolTip, ActionListener l ){
        JButton b = new JButton(UiHelpers.getIcon(iconLabel, iconSize));

        b.setName("ToolButton");
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    /**
     * Text and icon are shown together; the text follows the icon horizontally and is vertically
     * centred on it.
     */
    default JButton addToolButton( JToolBar t, String icon, String text, String toolTip, ActionListener l ){
        JButton b = new JButton(UiHelpers.getIcon(icon));

        b.setName("ToolButton");
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JButton addToolButton( JToolBar t, String iconLabel, int iconSize, String text, String toolTip, ActionListener l ){
        JButton b = new JButton(UiHelpers.getIcon(iconLabel, iconSize));

        b.setName("ToolButton");
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    default JButton addToolButton(JToolBar t, String icon, String text, String toolTip, ActionListener l, int width ){
        JButton b = new JButton(UiHelpers.getIcon(icon));

        b.setName("ToolButton");
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        // Fixes only the preferred size, so the width given here is what the tool bar's layout
        // will aim for, with the height always 30 pixels.
        b.setPreferredSize(new Dimension(width,30));
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JButton addToolButton(JToolBar t, String iconLabel, int iconSize, String text, String toolTip, ActionListener l, int width ){
        JButton b = new JButton(UiHelpers.getIcon(iconLabel, iconSize));

        b.setName("ToolButton");
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        b.setPreferredSize(new Dimension(width,30));
        t.add(b);
        return b;
    }

    default JToggleButton addToolToggleButton( JToolBar t, String icon, String toolTip, ActionListener l ){
        // Toggle buttons keep their selected state between clicks; the listener can read
        // isSelected() to learn the new state.
        JToggleButton b = new JToggleButton(UiHelpers.getIcon(icon));

        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JToggleButton addToolToggleButton( JComponent t, String iconLabel, int iconSize, String toolTip, ActionListener l ){
        // Accepts any JComponent rather than only a JToolBar, so this toggle can also be placed in
        // an ordinary panel.
        JToggleButton b = new JToggleButton(UiHelpers.getIcon(iconLabel, iconSize));

        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    default JToggleButton addToolToggleButton( JToolBar t, String icon, String selectedIcon, String text, String toolTip, ActionListener l ){
        JToggleButton b = new JToggleButton(UiHelpers.getIcon(icon));

        // Two independent icon names are resolved, and the second one is shown only while the
        // button is selected.
        b.setSelectedIcon(UiHelpers.getIcon(selectedIcon));
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JToggleButton addToolToggleButton( JToolBar t, String iconLabel, int iconSize, String text, String toolTip, ActionListener l ){
        // Both icons come from one label: getToggleIcon with false for the unselected look and
        // true for the selected look.
        JToggleButton b = new JToggleButton(UiHelpers.getToggleIcon(iconLabel, iconSize, false));

        b.setSelectedIcon(UiHelpers.getToggleIcon(iconLabel, iconSize, true));
        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        t.add(b);
        return b;
    }


    default JToggleButton addToolToggleButton( JToolBar t, String icon, String selectedIcon, String text, String toolTip, ActionListener l, int width ){
        JToggleButton b = new JToggleButton(UiHelpers.getIcon(icon));

        b.setSelectedIcon(UiHelpers.getIcon(selectedIcon));
        // Only the overloads that take a width disable rollover; the other toggle overloads leave
        // it at its default.
        b.setRolloverEnabled(false);

        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        b.setPreferredSize( new Dimension(width,30));
        t.add(b);
        return b;
    }

    /**
     * See {@link UiHelpers#getIcon(String, int)}
     */
    default JToggleButton addToolToggleButton( JToolBar t, String iconLabel, int iconSize, String text, String toolTip, ActionListener l, int width ){
        JToggleButton b = new JToggleButton(UiHelpers.getToggleIcon(iconLabel, iconSize, false));

        b.setSelectedIcon(UiHelpers.getToggleIcon(iconLabel, iconSize, true));
        b.setRolloverEnabled(false);

        b.setText(text);
        b.setVerticalTextPosition(SwingConstants.CENTER);
        b.setToolTipText(toolTip);
        b.addActionListener(l);
        // This overload uses a preferred height of 34 pixels, while the other width-taking buttons
        // use 30.
        b.setPreferredSize( new Dimension(width,34));
        t.add(b);
        return b;
    }


    // GUI Helpers -----------------------------

    /** Writes a log event for a pressed control panel button */
    default void addLogForPressButton(String objectName, String buttonName ) {
        // The message is the same fixed text for every button, so which button was pressed is told
        // only by the object name and the parameter; buildAndWrite both builds the event and
        // writes it in one call.
        TargetEvent.makeBuilder(EventType.DevicePressButton).setObjectName(objectName)
                .setParameter(buttonName)
                .setMessage("Нажатие кнопки на панели управления").buildAndWrite();
    }


    /**
     * @return Vertical strut for packing panels
     */
    default Component defaultVerticalStrut(){ return Box.createVerticalStrut(20); }
    /**
     * Height is in pixels; the strut keeps a fixed vertical gap inside a BoxLayout along the Y
     * axis.
     */
    default Component customVerticalStrut( int height ){ return Box.createVerticalStrut(height); }

    /**
     * @return horizontal space to set between buttons in a panel
     */
    default Component defaultInterButtonSpacer(){ return Box.createRigidArea(new Dimension(20, 0)); }

    /**
     * @return space between a label and a field or a combo
     */
    default Component defaultLabelToFieldSpacer(){ return Box.createHorizontalStrut(BS); }

    /**
     * Rigid areas keep both dimensions fixed, so this one also forces a height of at least 16
     * pixels on its row, while defaultToolBarSpacer adds only width.
     */
    default Component lowerToolbarSideSpace(){ return Box.createRigidArea(new Dimension(8,16)); }
    default Component defaultToolBarSpacer(){ return Box.createRigidArea(new Dimension(8,0)); }

    // Tab panel
    default JPanel tabUi(){
        // Returns a panel already set up by tabSettings, so callers can add children straight away
        // in vertical order.
        JPanel tab = new JPanel();
        tabSettings( tab );
        return tab;
    }

    default void tabSettings(JPanel tab) {
        // Under a custom look no border is set, so padding of tabs is left to the look; otherwise
        // a 12-pixel frame in the panel's own background is added. The Y-axis BoxLayout is set in
        // both cases.
        if( !GlobalState.get().isCustomLook() ) {
            tab.setBorder( defaultBorder(tab.getBackground()) );
        }

        tab.setLayout(new BoxLayout(tab, BoxLayout.Y_AXIS));
    }

    default JLabel newBrightLabel(){
        // JLabel is not opaque by default, so the background set here shows only if a caller also
        // makes the label opaque; the highlighted foreground shows either way.
        JLabel l = new JLabel();
        l.setBackground(getBg());
        l.setForeground(getFgHighlited());
        return l;
    }

    default JLabel newLabel(){
        JLabel l = new JLabel();
        l.setBackground(getBg());
        l.setForeground(getFg());
        return l;
    }

    /**
     * Builds on newLabel, so the text label gets the same colours as an empty one.
     */
    default JLabel newLabel( String text){
        JLabel l = newLabel();
        l.setText(text);
        return l;
    }

}

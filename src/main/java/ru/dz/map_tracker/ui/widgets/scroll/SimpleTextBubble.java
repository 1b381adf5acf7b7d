/*
 * Marks the bubble's side, then adds the text label and a blank padding label, with the padding
 * added after the text for a right bubble and before it otherwise.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import javax.swing.JLabel;

public class SimpleTextBubble extends AbstractBubble {

  public SimpleTextBubble(String text, boolean isRight)
  {
    this.setRightBubble(isRight);
    if (isRight) {
      add(new JLabel(text));
      add(new JLabel("     "));
    } else {
      add(new JLabel("     "));
      add(new JLabel(text));
    }

  }
}

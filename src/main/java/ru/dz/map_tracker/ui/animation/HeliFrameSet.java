/*
 * Builds sixteen 32x32 frames from the first two images loaded for the stem, a body and a rotor,
 * each frame drawing the rotor turned by a further PI/16 over the body, so the set spans half a
 * turn.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.ui.UiHelpers;

public class HeliFrameSet extends AbstractGeneratedFrameSet {

    public HeliFrameSet() {
        super("helicopter");
    }

    @Override
    protected List<Image> generate(List<Image> base) {
        List<Image> ret = new ArrayList<>();

        Image mainImage = base.get(0);
        Image rotorImage = base.get(1);

        int rxSize = rotorImage.getWidth(null);
        int rySize = rotorImage.getHeight(null);


        for(int i=0; i < 16; i++) {

            BufferedImage rimg = UiHelpers.sameSize(rotorImage);
            Graphics2D rg = rimg.createGraphics();
            // Frame i rotates by i times PI/16 about the rotor's centre; frame 8 is a quarter
            // turn.
            rg.rotate(Math.PI / 16 * i, rxSize/2, rySize/2);
            rg.drawImage(rotorImage, 0, 0, null);
            rg.dispose();


            BufferedImage bimg = UiHelpers.sameSize(mainImage);

            Graphics2D bGr = bimg.createGraphics();
            bGr.drawImage(mainImage, 0, 0, null);

            Graphics2D r = (Graphics2D) bGr.create();

            // The offset centres the rotor on the point given below, in body-image pixels.
            r.translate(-rxSize/2, -rySize/2);

            r.drawImage(rimg, 630, 375, null);

            r.dispose();

            bGr.dispose();

            ret.add(bimg.getScaledInstance(32, 32, Image.SCALE_SMOOTH));
        }

        return ret;
    }
}

/*
 * Builds sixteen 32x32 frames from the first two images loaded for the stem: a body and a rotor.
 * Each frame paints the body with four rotor copies, the diagonal pairs turned by equal and
 * opposite angles.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.ui.UiHelpers;

public class CopterFrameSet extends AbstractGeneratedFrameSet {

    public CopterFrameSet() {
        super("quadrocopter");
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
            // Steps of PI/16 make the sixteen frames span half a turn; frame 4 rotates by PI/4
            // about the rotor centre.
            rg.rotate(Math.PI / 16 * i, rxSize/2, rySize/2);
            rg.drawImage(rotorImage, 0, 0, null);
            rg.dispose();

            // counter-rotating rotor
            BufferedImage reversedImg = UiHelpers.sameSize(rotorImage);
            Graphics2D reversedGr = reversedImg.createGraphics();
            reversedGr.rotate(Math.PI / 16 * i * -1, rxSize/2, rySize/2);
            reversedGr.drawImage(rotorImage, 0, 0, null);
            reversedGr.dispose();

            BufferedImage bimg = UiHelpers.sameSize(mainImage);

            Graphics2D bGr = bimg.createGraphics();
            bGr.drawImage(mainImage, 0, 0, null);

            Graphics2D r = (Graphics2D) bGr.create();

            // Shifting by half the rotor size makes each drawImage point below the rotor's centre,
            // not its top-left corner, in body-image pixels.
            r.translate(-rxSize/2, -rySize/2);

            // Top-left and bottom-right rotors use the reversed image, the other two the forward
            // one.
            r.drawImage( reversedImg, 215, 215, null );
            r.drawImage( rimg, 685, 215, null );
            r.drawImage( rimg, 215, 685, null );
            r.drawImage( reversedImg, 685, 685, null );

            r.dispose();

            bGr.dispose();

            ret.add(bimg.getScaledInstance(32, 32, Image.SCALE_SMOOTH));
        }

        return ret;
    }
}

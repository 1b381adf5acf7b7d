/*
 * Reads every frame of a GIF file with the first ImageIO reader for the GIF suffix, scaling each
 * frame when a dimension is set. Any failure is logged and the frames read so far, possibly none,
 * are returned.
 */
package ru.dz.map_tracker.ui.animation;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * <p/>
 *
 * Loads an animated GIF file.
 */
public class GifFrameSet extends AbstractStaticFrameSet {

    private static final Logger log = Logger.getLogger(GifFrameSet.class.getName());

    private Dimension d = null;

    public GifFrameSet(String fileName) {
        super(fileName);
        d = null;
    }

    public GifFrameSet(String fileName, Dimension d) {
        super(fileName);
        this.d = d;
    }

    @Override
    protected List<Image> load(String fileName) {
        List<Image> out = new ArrayList<>();

        ImageReader reader = ImageIO.getImageReadersBySuffix("GIF").next();
        try {
            ImageInputStream in = ImageIO.createImageInputStream(new File(fileName));
            try {
                reader.setInput(in);
                // Passing true lets the reader scan the stream to count frames.
                int count = reader.getNumImages(true);
                for (int i=0; i < count; i++) {
                    BufferedImage image = reader.read(i);
                    // load runs on the first get, after the constructor has stored d; a null d
                    // keeps native sizes.
                    if(d != null)
                        out.add(image.getScaledInstance(d.width, d.height, Image.SCALE_SMOOTH));
                    else
                        out.add(image);
                }
            } finally {
                // createImageInputStream returns null when no stream provider handles the file,
                // hence the check.
                if (in != null) in.close();
            }
        }catch (Throwable e) {
            log.log(Level.SEVERE, "Exception loading "+fileName, e);
        }
        reader.dispose();

        return out;
    }

}

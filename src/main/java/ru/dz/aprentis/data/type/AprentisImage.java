/*
 * Wraps a picture field value built from a JSON object holding a mime type and either inline
 * base64 data or a URL. The constructor decodes the bytes or fetches the URL and reads them into
 * an Image with ImageIO. An IOException is logged and leaves the later fields unset. The type is
 * ePicture.
 */
package ru.dz.aprentis.data.type;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Represents an image provided with aprentis
 *
 */
public class AprentisImage implements AprentisFieldValue {

	private static final Logger log = Logger.getLogger(AprentisImage.class.getName());

	/**
	 * Image title text
	 */
	private final String title;
	
	private String mime = null;
	private String url;
	private byte[] binary;
	private Image image;

	public AprentisImage(String title, JSONObject jo) {
		this.title = title;
		try {
			// mime is required: if it is missing, a JSONException escapes the constructor, because
			// only IOException is caught.
			mime = jo.getString("mime");
			// base64 wins when both keys are present. With neither key only mime is set, and url,
			// binary and image stay null.
			if(jo.has("base64")) {
				binary = Base64.getDecoder().decode(jo.getString("base64"));
				// ImageIO.read returns null for bytes no installed reader recognises, so image can
				// be null without any exception.
				image = ImageIO.read(new ByteArrayInputStream(binary));
			} else if(jo.has("url")) {
				url = jo.getString("url");
				// Fetches the image over the network inside the constructor, blocking until the
				// read ends.
				image = ImageIO.read(new URL(url));
			}
		} catch (IOException e) {
			log.log(Level.SEVERE, "", e);
		}
	}
	
	@Override
	public boolean realValue() {
		return true;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.ePicture;
	}

	public String getMime() {
		return mime;
	}

	public String getUrl() {
		return url;
	}

	public byte[] getBinary() {
		return binary;
	}

	public Image getImage() {
		return image;
	}

	@Override
	public String toString() {
		// Prints "null" for the image part when no image was decoded.
		return title + " " + image;
	}
	@Override
	public String getStringValue() {
		return toString();
	}
	
}

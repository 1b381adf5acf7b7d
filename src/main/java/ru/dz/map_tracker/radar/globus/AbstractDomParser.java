package ru.dz.map_tracker.radar.globus;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import ru.dz.map_tracker.geo.Azimuth;

/**
 * Parses one incoming XML message of a Globus radar and picks the parser by its root element; the
 * parsers put what they read into the radar and its state.
 * <p>
 * Only "trace" and "points" are known from the code. The other root tags are not known from the
 * code and are chosen here: the settings come back under the names the program sends them with
 * (power, frequency, threshold, mode, key, phases_shift with transmit/receive, sector with
 * direction children in radians), plus version, serial_number, error, processing (0 off, 1 loading,
 * 2 normal), directions (direction children in radians), the subsystem statuses transmitter,
 * receiver, antenna and navigation (0 not configured, 1 configuring, 2 ok, other failed),
 * authorization_failed and disconnect.
 */
public abstract class AbstractDomParser {
	private static final Logger log = Logger.getLogger(AbstractDomParser.class.getName());

	protected AbstractDomParser() {
	}

	/** Result of a message whose values went straight into the state. */
	private static final class StateDomParser extends AbstractDomParser {
	}

	/**
	 * @return the parser that took the message, or null for a message of unknown type
	 */
	public static AbstractDomParser parse(GlobusRadar iam, String xml)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = dbf.newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
		Element root = doc.getDocumentElement();
		String tag = root.getNodeName();
		GlobusRadarState s = iam.getState();

		switch (tag) {
			case "trace":
			case "traces":
				return new TracesDomParser(iam, doc);
			case "points":
				return new PointsDomParser(doc);
			case "power":
				return new SingleDoubleDomParser(iam, doc, s::setPower);
			case "frequency":
				return new SingleDoubleDomParser(iam, doc, s::setFrequency);
			case "threshold":
				return new SingleDoubleDomParser(iam, doc, s::setThreshold);
			case "mode":
				return new SingleNumberDomParser(iam, doc, s::setMode);
			case "key":
				return new SingleNumberDomParser(iam, doc, s::setKey);
			case "processing":
				return new SingleNumberDomParser(iam, doc, s::setProcessingStatus);
			case "transmitter":
			case "receiver":
			case "antenna":
			case "navigation":
				return new SingleNumberDomParser(iam, doc, v -> s.setSubsystemStatus(tag, v));
			case "version":
				s.setAppVersion(root.getTextContent().strip());
				return new StateDomParser();
			case "serial_number":
				s.setSerialNumber(root.getTextContent().strip());
				return new StateDomParser();
			case "error":
				s.setErrorMessage(root.getTextContent().strip());
				return new StateDomParser();
			case "phases_shift":
				forChildren(root, "transmit", v -> s.setTransmitPhase(v));
				forChildren(root, "receive", v -> s.setReceivePhase(v));
				return new StateDomParser();
			case "sector": {
				List<Azimuth> sectors = new ArrayList<>();
				forChildren(root, "direction", v -> sectors.add(radarAzimuth(v)));
				s.setSectors(sectors);
				return new StateDomParser();
			}
			case "directions": {
				List<GlobusDirection> directions = new ArrayList<>();
				forChildren(root, "direction", v -> directions.add(new GlobusDirection(radarAzimuth(v))));
				s.setDirections(directions);
				return new StateDomParser();
			}
			case "authorization_failed":
				return new AuthFailDomParser();
			case "disconnect":
				return new Disconnect();
			default:
				log.warning("Globus: unknown message " + tag);
				return null;
		}
	}

	/**
	 * Passes the number in every child element with this name, a decimal comma accepted.
	 */
	private static void forChildren(Element root, String name, Consumer<Double> c) {
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (name.equals(n.getNodeName()))
				c.accept(Double.parseDouble(n.getTextContent().strip().replace(",", ".")));
		}
	}

	/**
	 * Radar radians to an azimuth, turned the same way as the azimuth of trace points.
	 */
	private static Azimuth radarAzimuth(double radians) {
		return Azimuth.fromRadians(Math.IEEEremainder(Math.PI * 3 - radians, 2 * Math.PI));
	}
}

package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a story file, the XML that StoryExporter.exportXml writes, into a StoDocument: its type,
 * metadata and boxes. The main window learns about the story only through the property events
 * fired here, the last of which is LOAD_INTO_CANVAS.
 */
final class StoryLoader {

	/**
	 * Only static helpers; the class is never instantiated.
	 */
	private StoryLoader() {
	}

	/**
	 * Loads the story.
	 *
	 * @param in the story file contents; it is not closed here.
	 * @param doc the document to fill.
	 * @throws DocumentException when the stream is no story file.
	 */
	static void load(InputStream in, StoDocument doc) throws DocumentException {
		try {
			// The same parser settings as StoDocument.isStoFile: no external entities or DTDs.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			Document xml = factory.newDocumentBuilder().parse(in);
			Element root = xml.getDocumentElement();
			// Merges adjacent text nodes and drops empty ones below the root before any values are
			// read.
			root.normalize();

			String rootTag = root.getTagName();
			if ("Story".equals(rootTag)) {
				// The root tags map to types 100, 101 and 102. Any other root is rejected before
				// anything is set on the document.
				doc.setDocumentType(100);
			} else if ("Book".equals(rootTag)) {
				doc.setDocumentType(101);
			} else if ("Blog".equals(rootTag)) {
				doc.setDocumentType(102);
			} else {
				throw new DocumentException("Not a story file.");
			}

			// The exporter writes getAuthor() as Description and getKeywords() as Author, so they
			// are read back the same way round. Story values come only from direct children of the
			// root, because boxes have elements with the same names.
			doc.setTitle(text(root, "Title", ""));
			doc.setAuthor(text(root, "Description", ""));
			doc.setKeywords(text(root, "Author", ""));
			// The story background is kept in the three margins, which LOAD_INTO_CANVAS reads back
			// as red, green and blue.
			doc.setLeftMargin(number(root, "StoryBackColor_R", 176));
			doc.setRightMargin(number(root, "StoryBackColor_G", 196));
			doc.setTopMargin(number(root, "StoryBackColor_B", 222));
			// A missing or non-numeric ZoomIndex gives 100. The same element is fired again below
			// as ZOOM_ELEMENT.
			int zoom = number(root, "ZoomIndex", 100);
			doc.setZoom(zoom);

			// Each value that is present and numeric becomes its own event, in this order. Missing
			// or bad values fire nothing, unlike the fallbacks above. All of these events come
			// before the boxes and before LOAD_INTO_CANVAS.
			fire(doc, root, "ZOOM_ELEMENT", "ZoomIndex");
			fire(doc, root, "ZOOM_TYPE", "ZoomType");
			fire(doc, root, "PREV_ZOOM_ELEMENT", "PrevZoomIndex");
			fire(doc, root, "X_CENTER_ELEMENT", "X_CenterPoint");
			fire(doc, root, "Y_CENTER_ELEMENT", "Y_CenterPoint");
			fire(doc, root, "VISIBLE_WIDTH_ELEMENT", "VisibleWidth");
			fire(doc, root, "VISIBLE_HEIGHT_ELEMENT", "VisibleHeight");
			fire(doc, root, "WIDTH_ELEMENT", "Width");
			fire(doc, root, "HEIGHT_ELEMENT", "Height");
			fire(doc, root, "WINDOW_WIDTH_ELEMENT", "WindowWidth");
			fire(doc, root, "WINDOW_HEIGHT_ELEMENT", "WindowHeight");
			fire(doc, root, "TOP_ELEMENT", "Top");
			fire(doc, root, "LEFT_ELEMENT", "Left");
			fire(doc, root, "GRID_SPACE", "GridSpace");

			// All boxes go into one selection group; the main window takes it from the first box.
			SelectionGroup group = new SelectionGroup();
			// Only a direct Boxes child is read. A story without one loads with no boxes but still
			// fires LOAD_INTO_CANVAS.
			Element boxes = child(root, "Boxes");
			if (boxes != null) {
				NodeList list = boxes.getChildNodes();
				// Boxes are counted first so progress can be given in percent: with 4 boxes the
				// events carry 25, 50, 75 and 100. The second loop divides only after finding a
				// box, so count is never 0 there.
				int count = 0;
				for (int i = 0; i < list.getLength(); i++) {
					if (isElement(list.item(i), "Box")) {
						count++;
					}
				}
				for (int i = 0, done = 0; i < list.getLength(); i++) {
					if (isElement(list.item(i), "Box")) {
						TextBox box = readBox((Element) list.item(i), doc.getPrintSettings());
						doc.addBox(box);
						group.add(box);
						// Only a direct Focussed child whose text is "true", in any case, selects
						// the box.
						if (Boolean.parseBoolean(text((Element) list.item(i), "Focussed", "false"))) {
							group.setSelected(box, true);
						}
						done++;
						doc.firePropertyChange("PROGRESS", null, Integer.valueOf(done * 100 / count));
					}
				}
			}
			doc.firePropertyChange("LOAD_INTO_CANVAS", null, doc);
		} catch (DocumentException e) {
			// A DocumentException passes through unchanged. Boxes added before a failure stay in
			// the document.
			throw e;
		} catch (Exception e) {
			// Any other failure, from the parser to an image decode or a bad Angle, is logged and
			// rethrown as a DocumentException carrying only its message.
			ErrorLogger.getInstance(); ErrorLogger.log(StoryLoader.class, e);
			throw new DocumentException(e.getMessage());
		}
	}

	// Builds one box from its Box element.
	private static TextBox readBox(Element element, MainFrame2 host) throws Exception {
		String rtf = text(element, "RTF", "");
		TextBox box;
		// A box is an image box when BoxType is 1001 or when an ImageFilePath child exists, even
		// an empty one.
		if (number(element, "BoxType", 0) == 1001 || child(element, "ImageFilePath") != null) {
			ImageBox imageBox = new ImageBox(number(element, "DimensionLeft", 0), number(element, "DimensionTop", 0), host);
			readImage(imageBox, element, rtf);
			box = imageBox;
		} else {
			box = new TextBox(number(element, "DimensionLeft", 0), number(element, "DimensionTop", 0), host);
			box.setRtf(rtf);
		}

		// Links: the key keeps the start position as row and the end position as column.
		NodeList links = element.getElementsByTagName("Link");
		for (int i = 0; i < links.getLength(); i++) {
			Element link = (Element) links.item(i);
			// Start and end are searched at any depth below the link. Missing or bad positions
			// give 0, and a missing Url gives an empty string.
			box.getLinks().put(new GridCell(parse(deepText(link, "StartPosition"), 0), parse(deepText(link, "EndPosition"), 0)),
					deepText(link, "Url"));
		}

		// The check item fires its listener, so the saved colors are applied after it.
		boolean sameAsCanvas = Boolean.parseBoolean(text(element, "SameCanvasBg", "false"));
		box.setSameAsCanvas(sameAsCanvas);
		// setSameAsCanvas fires the item listener only when the check state changes, so
		// fillBackground is also set here for the case where it does not change.
		box.fillBackground = sameAsCanvas;
		box.setCanvasColor(new Color(number(element, "BoxBackColor_R", 255), number(element, "BoxBackColor_G", 255),
				number(element, "BoxBackColor_B", 255)));
		// A box that is not opaque keeps the stored color for a later switch back to opaque but
		// shows no background. A missing IsOpaque counts as not opaque.
		if (!Boolean.parseBoolean(text(element, "IsOpaque", "false"))) {
			box.setCanvasColor((Color) null);
		}
		// The border defaults to black with width 0.
		box.setBorderColor(new Color(number(element, "BoxBorderColor_R", 0), number(element, "BoxBorderColor_G", 0),
				number(element, "BoxBorderColor_B", 0)));
		box.setBorderWidth(number(element, "BoxBorderWidth", 0));
		box.setHighlighted(Boolean.parseBoolean(text(element, "TextHighlight", "false")));

		// An image box turns its image, which needs the image to be there.
		if (!(box instanceof ImageBox) || ((ImageBox) box).getCanvas().getScaledImage() != null) {
			box.setHorizontalFlip(Boolean.parseBoolean(text(element, "HFlip", "false")));
			box.setVerticalFlip(Boolean.parseBoolean(text(element, "VFlip", "false")));
			box.setClockwise(Boolean.parseBoolean(text(element, "Clkwise90", "false")));
			box.setCounterClockwise(Boolean.parseBoolean(text(element, "CntrClkwise90", "false")));
			// Angle is parsed strictly: a non-numeric value throws and fails the whole load,
			// unlike the integer fields.
			box.setRotationAngle(Double.parseDouble(text(element, "Angle", "0")));
		}
		box.setZIndex(number(element, "ZIndex", 0));
		String name = text(element, "ControlName", "");
		// An empty ControlName keeps the component's current name.
		if (name.length() > 0) {
			box.setName(name);
		}

		// The unzoomed model comes last, because turning an image resizes the box.
		box.setBoxX(number(element, "DimensionLeft", 0));
		box.setBoxY(number(element, "DimensionTop", 0));
		box.setBoxWidth(number(element, "DimensionWidth", TextBox.defaultWidth));
		box.setBoxHeight(number(element, "DimensionHeight", TextBox.defaultHeight));
		// Left, Top, Width and Height are the zoomed screen bounds. A missing Width or Height
		// falls back to the unzoomed size just set.
		box.setBounds(number(element, "Left", 0), number(element, "Top", 0),
				number(element, "Width", box.getUnzoomedWidth()), number(element, "Height", box.getUnzoomedHeight()));
		// Drops the undo edits and the modified flag that the setters above produced, so a loaded
		// box starts unmodified.
		box.resetEditState();
		return box;
	}

	// The image box RTF holds a picture header line and the PNG as hex; the image is taken from
	// there, and from the image file only when the hex gives none.
	private static void readImage(ImageBox box, Element element, String rtf) throws Exception {
		String path = text(element, "ImageFilePath", "");
		if (path.length() > 0) {
			box.setImagePath(path);
		}
		BufferedImage image = null;
		// The first line of the RTF is the header and is skipped. An RTF with no line break has no
		// hex and falls back to the image file.
		int lineEnd = rtf.indexOf('\n');
		if (lineEnd >= 0) {
			String hex = rtf.substring(lineEnd + 1).replaceAll("\\s", "");
			// The two closing braces of the RTF groups end the text and are not hex.
			if (hex.endsWith("}}")) {
				hex = hex.substring(0, hex.length() - 2);
			}
			if (hex.length() >= 2) {
				// Two hex digits make one byte, so 10 digits give 5 bytes and an odd last digit is
				// dropped. A non-hex pair throws NumberFormatException and fails the load.
				byte[] bytes = new byte[hex.length() / 2];
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
				}
				// ImageIO.read returns null when no reader knows the bytes; the image file is then
				// tried.
				image = ImageIO.read(new ByteArrayInputStream(bytes));
			}
		}
		ImagePane pane = box.getCanvas();
		if (image != null) {
			// The hex is the image as the pane showed it, so it is taken as is, the way
			// ImagePane.setImage ends.
			pane.scaledImage = image;
			pane.displayWidth = image.getWidth();
			pane.displayHeight = image.getHeight();
			// A scale of -1 is replaced by 1 to match the pixel size just taken from the image; a
			// scale that is already set is kept.
			if (pane.scaleX == -1) {
				pane.scaleX = 1f;
			}
			if (pane.scaleY == -1) {
				pane.scaleY = 1f;
			}
		} else if (path.length() > 0 && new File(path).isFile()) {
			// The file is read only when it exists as a regular file; otherwise the box has no
			// image.
			box.loadImage(new File(path));
		}
		// The original size defaults to what the pane reports, which is read after the image was
		// set.
		box.setImageOriginalWidth(number(element, "ImageOrigWidth", pane.getOriginalWidth()));
		box.setImageOriginalHeight(number(element, "ImageOrigHeight", pane.getOriginalHeight()));
		// FitToBox and KeepRatio default to true, unlike the other flags. HAlign defaults to 0 and
		// VAlign to 3.
		box.setFitBoxCanvas(Boolean.parseBoolean(text(element, "FitToBox", "true")));
		box.setKeepRatioCanvas(Boolean.parseBoolean(text(element, "KeepRatio", "true")));
		box.setHorizontalAlign(number(element, "HAlign", 0));
		box.setVerticalAlign(number(element, "VAlign", 3));
		box.setAltText(text(element, "AltText", ""));
		box.setRtf(rtf);
	}

	// Fires a story value as an Integer property event.
	private static void fire(StoDocument doc, Element root, String event, String tag) {
		Element element = child(root, tag);
		if (element != null) {
			try {
				// Only a direct child is used, and the text is trimmed, so " 42 " fires 42.
				doc.firePropertyChange(event, null, Integer.valueOf(element.getTextContent().trim()));
			} catch (NumberFormatException e) {
				// An empty or malformed value is left out.
			}
		}
	}

	private static boolean isElement(Node node, String tag) {
		return node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(tag);
	}

	// The first direct child element with the tag, or null.
	private static Element child(Element parent, String tag) {
		NodeList list = parent.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (isElement(list.item(i), tag)) {
				return (Element) list.item(i);
			}
		}
		return null;
	}

	private static String text(Element parent, String tag, String fallback) {
		Element element = child(parent, tag);
		// A missing element gives the fallback, but a present empty element gives "" instead.
		return (element != null) ? element.getTextContent() : fallback;
	}

	// Text of the first element with the tag anywhere below the parent.
	private static String deepText(Element parent, String tag) {
		NodeList list = parent.getElementsByTagName(tag);
		return (list.getLength() > 0) ? list.item(0).getTextContent() : "";
	}

	private static int number(Element parent, String tag, int fallback) {
		// A missing element reaches parse as null and gives the fallback, as an empty or
		// non-numeric one does.
		return parse(text(parent, tag, null), fallback);
	}

	private static int parse(String value, int fallback) {
		try {
			// Surrounding whitespace is allowed, so " 12 " gives 12, while "12px" or "" give the
			// fallback.
			return (value != null) ? Integer.parseInt(value.trim()) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}

/*
 * Serializes a story document to XML, HTML or RTF, building each output fully in memory before it
 * is written to the file. XML export emits the page layout and each text box through openTag and
 * closeTag. Those two share a static stack of open element names, and a close is written only when
 * its name matches the innermost open element. HTML export wraps each arranged box's HTML fragment
 * in a page header and footer, and sets the application's current file name while it runs. RTF
 * export merges every box into one styled document and writes it with the RTF editor kit. It then
 * splices each image box's own RTF in place of a text marker.
 */
package unnamed;

import ih.soft.api.text.rtf.RtfEditorKit;
import ih.soft.app.gdmat.GdMatApp;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

/**
 * Exports a story document to XML, HTML and RTF files.
 */
final class StoryExporter
{
	/** Stack of the currently open XML tag names. */
	private static Vector openTags = null;

	/**
	 * A null document returns at once and no file is touched. The file is opened only after the
	 * whole buffer is built, so an exception from writeBoxes leaves any existing file unchanged.
	 */
	static void exportXml(final File file, final StoDocument docRef) throws IOException, DocumentException
	{
		if(docRef == null)
			return;
		OutputStream out = null;
		try
		{
			final StoDocument document = docRef;
			final StringBuffer buffer = new StringBuffer(new String("".getBytes("utf-8"), "utf-8"));
			buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			appendNewline(buffer);

			buffer.append("<");
			buffer.append(document.getDocumentTypeName());
			buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buffer.append(">");
			appendNewline(buffer);

			buffer.append("<Version>");
			buffer.append(StoDocument.getVersion());
			buffer.append("</Version>");
			appendNewline(buffer);

			// The tag stack is static and shared by all exports. The root tag is pushed here and
			// closed last.
			if(StoryExporter.openTags == null)
				StoryExporter.openTags = new Vector();
			// The root is pushed directly rather than through openTag, because its start tag
			// carries namespace attributes already written above. The closeTag(rootTag) call at
			// the end pops it.
			StoryExporter.openTags.add(document.getDocumentTypeName());

			// Box elements come before all document-level settings.
			writeBoxes(buffer, document);

			final String[][] tagOrder =
			{
			{ "groups", "Groups" } ,
			{ "links", "Links" } ,
			{ "zoomFactor", "ZoomIndex" } ,
			{ "description", "Description" } ,
			{ "author", "Author" } ,
			{ "prevZoomFactor", "PrevZoomIndex" } ,
			{ "center_x", "X_CenterPoint" } ,
			{ "center_y", "Y_CenterPoint" } ,
			{ "visibleHeight", "VisibleHeight" } ,
			{ "visibleWidth", "VisibleWidth" } ,
			{ "width", "Width" } ,
			{ "height", "Height" } ,
			{ "windowWidth", "WindowWidth" } ,
			{ "windowHeight", "WindowHeight" } ,
			{ "top", "Top" } ,
			{ "left", "Left" } };

			// With empty true, openTag writes a self-closing <Groups /> plus a newline and pushes
			// nothing. The following closeTag then finds a different name on top of the stack and
			// writes nothing.
			openTag(buffer, "Groups", true);
			closeTag(buffer, "Groups");

			openTag(buffer, "Links", true);
			closeTag(buffer, "Links");

			// Boolean.parseBoolean yields true only for the text "true" in any letter case. An
			// unset property gives false, so ZoomIndex falls back to 100.
			final boolean isEditMenuZoomPersistent = (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.save.zoom")));

			openTag(buffer, "ZoomIndex", false);
			// The factor is scaled to a percentage and truncated by the int cast: 1.25 gives 125,
			// and 0.333 gives 33.
			if(isEditMenuZoomPersistent)
				buffer.append((int) (document.getPageLayout().getZoomFactor() * 100));
			else
				buffer.append("100");
			closeTag(buffer, "ZoomIndex");

			openTag(buffer, "ZoomType", false);
			buffer.append(document.getPageLayout().getZoomType());
			closeTag(buffer, "ZoomType");

			// A null title becomes a self-closing <Title />. An empty string still produces
			// <Title></Title>, because only null counts as empty here.
			final boolean isTitleEmpty = (document.getTitle() == null);
			openTag(buffer, "Title", isTitleEmpty);
			if(!isTitleEmpty)
				buffer.append(escape(document.getTitle()));
			closeTag(buffer, "Title");

			// Description is filled from getAuthor() and Author, below, from getKeywords().
			// exportHtml uses the same pairing for its Story-Description and Story-Author meta
			// tags.
			final boolean isDescrEmpty = (document.getAuthor() == null);
			openTag(buffer, "Description", isDescrEmpty);
			if(!isDescrEmpty)
				buffer.append(escape(document.getAuthor()));
			closeTag(buffer, "Description");

			final boolean isAuthorEmpty = (document.getKeywords() == null);
			openTag(buffer, "Author", isAuthorEmpty);
			if(!isAuthorEmpty)
				buffer.append(escape(document.getKeywords()));
			closeTag(buffer, "Author");

			// PrevZoomIndex always holds the current zoom, whatever the save-zoom property says.
			openTag(buffer, "PrevZoomIndex", false);
			buffer.append((int) (document.getPageLayout().getZoomFactor() * 100));
			closeTag(buffer, "PrevZoomIndex");

			// The layout bounds give the visible offset, while getWidth2 and getHeight2 feed both
			// the centre point and the VisibleWidth and VisibleHeight elements.
			final Rectangle visible = document.getPageLayout().getBounds();
			final int width = document.getPageLayout().getWidth2();
			final int height = document.getPageLayout().getHeight2();

			// Integer division applies: height 601 with visible.y 100 gives 300 - 100 = 200.
			final int center_y = height / 2 - visible.y;
			final int center_x = width / 2 - visible.x;
			
			openTag(buffer, "X_CenterPoint", false);
			buffer.append(center_x);
			closeTag(buffer, "X_CenterPoint");

			openTag(buffer, "Y_CenterPoint", false);
			buffer.append(center_y);
			closeTag(buffer, "Y_CenterPoint");

			openTag(buffer, "VisibleHeight", false);
			buffer.append(height);
			closeTag(buffer, "VisibleHeight");

			openTag(buffer, "VisibleWidth", false);
			buffer.append(width);
			closeTag(buffer, "VisibleWidth");

			openTag(buffer, "Width", false);
			// Width and Height carry the canvas size, while WindowWidth and WindowHeight come from
			// the print settings.
			buffer.append(document.getPageLayout().getCanvasWidth());
			closeTag(buffer, "Width");

			openTag(buffer, "Height", false);
			buffer.append(document.getPageLayout().getCanvasHeight());
			closeTag(buffer, "Height");

			openTag(buffer, "WindowWidth", false);
			buffer.append(document.getPrintSettings().getWidth());
			closeTag(buffer, "WindowWidth");

			openTag(buffer, "WindowHeight", false);
			buffer.append(document.getPrintSettings().getHeight());
			closeTag(buffer, "WindowHeight");

			// Top and Left are always written as 0.
			openTag(buffer, "Top", false);
			buffer.append(0);
			closeTag(buffer, "Top");

			openTag(buffer, "Left", false);
			buffer.append(0);
			closeTag(buffer, "Left");

			openTag(buffer, "GridSpace", false);
			buffer.append(document.getPageLayout().getGridSize());
			closeTag(buffer, "GridSpace");

			openTag(buffer, "StoryBackColor_R", false);
			buffer.append(document.getPageLayout().getBackground().getRed());
			closeTag(buffer, "StoryBackColor_R");

			openTag(buffer, "StoryBackColor_G", false);
			buffer.append(document.getPageLayout().getBackground().getGreen());
			closeTag(buffer, "StoryBackColor_G");

			openTag(buffer, "StoryBackColor_B", false);
			buffer.append(document.getPageLayout().getBackground().getBlue());
			closeTag(buffer, "StoryBackColor_B");

			// write the ending
			final String rootTag = document.getDocumentTypeName();
			// This works only if every non-empty element opened since the root was closed in
			// order, leaving the root on top of the stack.
			closeTag(buffer, rootTag);
			// file output
			final byte[] bytes = new String(buffer).getBytes("utf-8");
			// FileOutputStream creates or truncates the file only here, once the text is complete.
			out = new FileOutputStream(file);
			out.write(bytes, 0, bytes.length);
		}
		finally
		{
			// out is still null when building the buffer threw, so only a stream that was actually
			// opened is flushed and closed.
			if(out != null)
			{
				out.flush();
				out.close();
				out = null;
			}
		}
	}

	/**
	 * Writes the boxes of the document as XML.
	 * 
	 * @param buffer
	 *            destination buffer.
	 * @param container
	 *            document holding the boxes.
	 * @throws DocumentException
	 *             if the buffer is null or a box is not a text box.
	 */
	private static void writeBoxes(final StringBuffer buffer, final StoDocument container) throws DocumentException
	{
		// A null buffer is rejected before anything is written. container itself is not checked
		// and fails at container.boxes when null.
		if(buffer == null)
			throw new DocumentException("NULL buffer.");
		final int size = container.boxes.size();
		// With no boxes the element is self-closing and never pushed, so the close at the end is
		// skipped. openTag already ends <Boxes /> with a newline, so the appendNewline below
		// leaves a blank line.
		final boolean boxesTagEmpty = (size == 0);
		openTag(buffer, "Boxes", boxesTagEmpty);
		appendNewline(buffer);
		for(int index = 0; index < size; index++)
		{
			final StringBuffer sb = buffer;
			final Box box = (Box) container.boxes.elementAt(index);
			// Any box that is not a TextBox aborts the export with a DocumentException, leaving
			// the buffer partly written.
			if(!(box instanceof TextBox))
				throw new DocumentException("Invalid instance.");
			final TextBox textBox = (TextBox) box;
			openTag(sb, "Box", false);
			appendNewline(sb);
			{
				openTag(sb, "GroupID", false);
				sb.append(textBox.getTextMapper().groupId);
				closeTag(sb, "GroupID");

				openTag(sb, "LinkID", false);
				sb.append(textBox.getTextMapper().linkId);
				closeTag(sb, "LinkID");

				openTag(sb, "LinkPosition", false);
				sb.append(textBox.getTextMapper().linkPosition);
				closeTag(sb, "LinkPosition");
			}

			// The values fetched here are emitted under the XML element names used below, not
			// under the getter names. For example, getZoomedX() is written as Left and getZoomedY() as
			// Top.
			final int box_left = textBox.getZoomedX();
			final int box_top = textBox.getZoomedY();
			// The unzoomed position feeds DimensionLeft and DimensionTop, while the zoomed one
			// feeds Left and Top.
			final int dim_left = textBox.getUnzoomedX();
			final int dim_top = textBox.getUnzoomedY();
			final int viewport_visibleWidth = textBox.getParentWidth();
			final int viewport_visibleHeight = textBox.getParentHeight();
			final Rectangle view = textBox.getHostBounds();
			// This is the same centre formula as at document level, but it uses each box's parent
			// size and host bounds: parent height 500 with view.y 0 gives center_y 250.
			final int center_y = viewport_visibleHeight / 2 - view.y;
			final int center_x = viewport_visibleWidth / 2 - view.x;
			// The offset is taken from the box's own host view center. For example, box_left 400
			// with center_x 300 gives LEFT_FromCenterPoint 100.
			final int center_relative_left = box_left - center_x;
			// The vertical offset is reversed, so a positive value means above the centre:
			// center_y 250 and box_top 100 give 150.
			final int center_relative_top = center_y - box_top;
			
			openTag(sb, "Left", false);
			sb.append(box_left);
			closeTag(sb, "Left");

			openTag(sb, "Top", false);
			sb.append(box_top);
			closeTag(sb, "Top");

			openTag(sb, "LEFT_FromCenterPoint", false);
			sb.append(center_relative_left);
			closeTag(sb, "LEFT_FromCenterPoint");

			openTag(sb, "TOP_FromCenterPoint", false);
			sb.append(center_relative_top);
			closeTag(sb, "TOP_FromCenterPoint");

			openTag(sb, "Width", false);
			sb.append(textBox.getZoomedWidth());
			closeTag(sb, "Width");

			openTag(sb, "Height", false);
			sb.append(textBox.getZoomedHeight());
			closeTag(sb, "Height");

			openTag(sb, "DimensionLeft", false);
			sb.append(dim_left);
			closeTag(sb, "DimensionLeft");

			openTag(sb, "DimensionTop", false);
			sb.append(dim_top);
			closeTag(sb, "DimensionTop");

			openTag(sb, "DimensionWidth", false);
			sb.append(textBox.getUnzoomedWidth());
			closeTag(sb, "DimensionWidth");

			openTag(sb, "DimensionHeight", false);
			sb.append(textBox.getUnzoomedHeight());
			closeTag(sb, "DimensionHeight");

			openTag(sb, "Focussed", false);
			// Boolean values are appended as the text true or false.
			sb.append(textBox.isSelected());
			closeTag(sb, "Focussed");

			// TagColor is always written as an empty self-closing element.
			openTag(sb, "TagColor", true);
			closeTag(sb, "TagColor");

			openTag(sb, "BoxBackColor_R", false);
			sb.append(textBox.getFillColor().getRed());
			closeTag(sb, "BoxBackColor_R");

			openTag(sb, "BoxBackColor_G", false);
			sb.append(textBox.getFillColor().getGreen());
			closeTag(sb, "BoxBackColor_G");

			openTag(sb, "BoxBackColor_B", false);
			sb.append(textBox.getFillColor().getBlue());
			closeTag(sb, "BoxBackColor_B");

			openTag(sb, "TextHighlight", false);
			sb.append(textBox.isHighlighted());
			closeTag(sb, "TextHighlight");

			openTag(sb, "SameCanvasBg", false);
			sb.append(textBox.isFillBackground());
			closeTag(sb, "SameCanvasBg");

			// Image-specific elements appear only for ImageBox instances, between SameCanvasBg and
			// HFlip, so a reader has to treat them as optional.
			if(textBox instanceof ImageBox)
			{
				openTag(sb, "ImageFilePath", false);
				// getImageFile() must return a file here, since its absolute path is read
				// directly.
				sb.append(escape(((ImageBox)textBox).getImageFile().getAbsolutePath()));
				closeTag(sb, "ImageFilePath");

				openTag(sb, "ImageOrigWidth", false);
				sb.append(((ImageBox)textBox).getImageOriginalWidth());
				closeTag(sb, "ImageOrigWidth");

				openTag(sb, "ImageOrigHeight", false);
				sb.append(((ImageBox)textBox).getImageOriginalHeight());
				closeTag(sb, "ImageOrigHeight");

				openTag(sb, "FitToBox", false);
				sb.append(((ImageBox)textBox).isFitBox());
				closeTag(sb, "FitToBox");

				openTag(sb, "KeepRatio", false);
				sb.append(((ImageBox)textBox).isKeepRatio());
				closeTag(sb, "KeepRatio");

				openTag(sb, "HAlign", false);
				sb.append(((ImageBox)textBox).getHorizontalAlign());
				closeTag(sb, "HAlign");

				openTag(sb, "VAlign", false);
				sb.append(((ImageBox)textBox).getVerticalAlign());
				closeTag(sb, "VAlign");

				openTag(sb, "AltText", false);
				// escape returns null for a null alt text, and StringBuffer.append of a null
				// String writes the four letters null.
				sb.append(escape(((ImageBox)textBox).getAltText()));
				closeTag(sb, "AltText");
			}

			openTag(sb, "HFlip", false);
			sb.append(textBox.isHorizontalFlip());
			closeTag(sb, "HFlip");

			openTag(sb, "VFlip", false);
			sb.append(textBox.isVerticalFlip());
			closeTag(sb, "VFlip");

			openTag(sb, "Clkwise90", false);
			sb.append(textBox.isClockwise());
			closeTag(sb, "Clkwise90");

			openTag(sb, "CntrClkwise90", false);
			sb.append(textBox.isCounterClockwise());
			closeTag(sb, "CntrClkwise90");

			openTag(sb, "Angle", false);
			sb.append(textBox.getRotationAngle());
			closeTag(sb, "Angle");

			openTag(sb, "IsOpaque", false);
			sb.append(textBox.isOpaque());
			closeTag(sb, "IsOpaque");

			openTag(sb, "ZIndex", false);
			sb.append(textBox.getZIndex());
			closeTag(sb, "ZIndex");

			openTag(sb, "BoxBorderColor_R", false);
			sb.append(textBox.getBorderColor().getRed());
			closeTag(sb, "BoxBorderColor_R");

			openTag(sb, "BoxBorderColor_G", false);
			sb.append(textBox.getBorderColor().getGreen());
			closeTag(sb, "BoxBorderColor_G");

			openTag(sb, "BoxBorderColor_B", false);
			sb.append(textBox.getBorderColor().getBlue());
			closeTag(sb, "BoxBorderColor_B");

			openTag(sb, "BoxBorderWidth", false);
			sb.append(textBox.getBorderWidth());
			closeTag(sb, "BoxBorderWidth");

			openTag(sb, "ControlName", false);
			sb.append(escape(box.getName()));
			closeTag(sb, "ControlName");

			openTag(sb, "BoxType", false);
			sb.append(textBox.getBoxType());
			closeTag(sb, "BoxType");

			// RTF text, URLs and names are written with XML escaping.
			openTag(sb, "RTF", false);
			sb.append(escape(textBox.getRtfText()));
			closeTag(sb, "RTF");

			openTag(sb, "Hyperlink", false);
			// One Link is written per map entry, in the map's own iteration order. An empty map
			// still writes <Hyperlink></Hyperlink>.
			final Iterator iterator = textBox.getLinks().entrySet().iterator();
			while(iterator.hasNext())
			{
				openTag(sb, "Link", false);
				{
					final Map.Entry entry = (Map.Entry) iterator.next();
					openTag(sb, "Range", false);
					openTag(sb, "StartPosition", false);
					// Each key is cast to GridCell; its row is written as StartPosition and its
					// column as EndPosition.
					sb.append(((GridCell) entry.getKey()).row);
					closeTag(sb, "StartPosition");
					openTag(sb, "EndPosition", false);
					sb.append(((GridCell) entry.getKey()).column);
					closeTag(sb, "EndPosition");
					closeTag(sb, "Range");
					openTag(sb, "Url", false);
					sb.append(escape((String) entry.getValue()));
					closeTag(sb, "Url");
				}
				closeTag(sb, "Link");
			}// while
			closeTag(sb, "Hyperlink");

			closeTag(sb, "Box");

			// Progress is a percentage after each box, by integer division: three boxes give 33,
			// 66 and 100. The loop never runs when size is 0, so there is no division by zero.
			container.firePropertyChange("PROGRESS", Integer.valueOf(-1), Integer.valueOf((index + 1) * 100 / size));
		}// for
		// Only a pushed Boxes element needs closing; the empty form already closed itself.
		if(!boxesTagEmpty)
			closeTag(buffer, "Boxes");
	}

	/**
	 * Text written as XML element content, with the characters XML reads as markup written as
	 * entities, so the loader reads back the same text. Null stays null.
	 */
	private static String escape(final String text)
	{
		// Ampersands are replaced first so that the ampersands in entities added afterwards are
		// not escaped again: a<b&c becomes a&lt;b&amp;c.
		return (text == null) ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Every line ends with CR LF, and a null buffer is ignored.
	 */
	private static void appendNewline(final StringBuffer sb)
	{
		if(sb != null)
			sb.append("\r\n");
	}

	/**
	 * A non-empty tag is pushed on the shared stack and needs a later closeTag with the same name.
	 * Its start tag gets no newline, so a simple value lands on the same line as its tags.
	 */
	private static void openTag(final StringBuffer sb, final String tagName, final boolean empty)
	{
		sb.append("<");
		sb.append(tagName);
		sb.append(empty ? " />" : ">");
		if(!empty)
		{
			if(StoryExporter.openTags == null)
				StoryExporter.openTags = new Vector();
			StoryExporter.openTags.add(tagName);
		}
		else
			appendNewline(sb);
	}

	/**
	 * A name that differs from the top of the stack writes nothing and leaves the stack unchanged,
	 * so closes must come in reverse order of opens. With an empty stack the call does nothing.
	 */
	private static void closeTag(final StringBuffer sb, final String tagName)
	{
		if(StoryExporter.openTags == null)
			StoryExporter.openTags = new Vector();
		if(StoryExporter.openTags.size() <= 0)
			return;
		String expected = null;
		// only the innermost open tag can be closed
		if((expected = (String) StoryExporter.openTags.lastElement()).equals(tagName))
		{
			sb.append("</");
			sb.append(expected);
			sb.append(">");
			appendNewline(sb);
			StoryExporter.openTags.remove(StoryExporter.openTags.size() - 1);
		}
	}

	static void exportHtml(final File xmlFile, final StoDocument containerRef) throws IOException
	{
		String fileName = null;
		// strip the .html extension
		if((fileName = xmlFile.getName()).toLowerCase().endsWith(".html"))
			fileName = fileName.substring(0, fileName.toLowerCase().lastIndexOf(".html"));
		if(fileName == null)
			fileName = new StringBuilder().append(System.currentTimeMillis()).toString();
		// The stripped name is the application's current file for the duration of the export, and
		// the finally block clears it again.
		GdMatApp.setCurrentFile(fileName);

		// The file is created or truncated here, before the page is built.
		final OutputStream out = new FileOutputStream(xmlFile);
		final StringBuffer buffer = new StringBuffer();
		try
		{
			final boolean putLineBetweenBoxes = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.data.put.line"));
			final StoDocument document = containerRef;
			// page header
			String title = document.getTitle();
			// A null or empty title falls back to the product name followed by " Export" for the
			// <title> element. The Story-Title meta tag still uses the raw title and is left out
			// only when it is null.
			if(title == null || title.equals(""))
				title = GdMatApp.getProductName() + " Export";
			// The header's charset comes from the file.encoding property, and getBytes() below
			// encodes with the platform default, so the declared and written encodings match under
			// default settings.
			buffer.append(new StringBuilder("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\r\n<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
					.append(System.getProperty("file.encoding").toUpperCase())
					.append("\" />\r\n")
					.append((document.getTitle() != null) ? new StringBuilder("<meta http-equiv=\"Story-Title\" content=\"").append(ImageBox.escapeHtml(document.getTitle())).append("\" />\r\n").toString() : "")
					.append((document.getKeywords() != null) ? new StringBuilder("<meta http-equiv=\"Story-Author\" content=\"").append(ImageBox.escapeHtml(document.getKeywords())).append("\" />\r\n").toString() : "")
					.append((document.getAuthor() != null) ? new StringBuilder("<meta http-equiv=\"Story-Description\" content=\"").append(ImageBox.escapeHtml(document.getAuthor())).append("\" />\r\n").toString() : "")
					.append("<title>")
					.append(ImageBox.escapeHtml(title))
					.append("</title>\r\n</head>\r\n\r\n<body style=\"background-color: ")
					.append(GdMatApp.toHexColor(document.getPageLayout().getBackground()))
					.append(";\">\r\n").toString());
			// page body
			final TextBox[] boxes = document.arrangeBoxes();
			// arrangeBoxes decides the output order. Each box renders its own fragment and
			// receives the output file's parent directory.
			for(int index = 0; index < document.boxes.size(); index++)
			{
				buffer.append(boxes[index].getHtmlFragment(xmlFile.getParentFile()));
				document.firePropertyChange("PROGRESS", Integer.valueOf(-1), Integer.valueOf((index + 1) * 100 / boxes.length));
			}
			// page footer
			buffer.append("\r\n</body>\r\n</html>");

			// out is closed here and again in the finally block, where any exception from the
			// second close is swallowed.
			out.write(buffer.toString().getBytes());
			out.flush();
			out.close();
		}
		finally
		{
			// If building or writing fails, this still closes the stream and clears the current
			// file, and the original exception propagates.
			try
			{
				out.flush();
				out.close();
			}
			catch(final Exception e)
			{
			}
			GdMatApp.setCurrentFile("");
		}
	}

	/**
	 * The export works in two passes: box content is merged into document0 with placeholder text
	 * for images, and then the RTF output is patched as a string.
	 */
	static void exportRtf(File xmlFile, StoDocument containerRef) throws IOException, BadLocationException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			final boolean putLineBetweenBoxes = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.data.put.line"));
			// image boxes are written as placeholders and replaced after the RTF is generated
			final TextBox[] boxes = containerRef.arrangeBoxes();
			// document0 collects all boxes, and dc is the offset where the next box's text starts.
			DefaultStyledDocument document0 = new DefaultStyledDocument();
			int dc = 0;
			Vector images = new Vector();
			for(int index = 0; index < boxes.length; index++)
			{
				final DefaultStyledDocument document1;
				final StyledDocument document2;
				if(boxes[index] instanceof ImageBox)
				{
					document1 = new DefaultStyledDocument();
					// The marker embeds the box's editor id, so the second pass can find this
					// box's placeholder by rebuilding the same string.
					document1.insertString(0, "[*-**_[~!!!!!!ImageEditorBox-" + (boxes[index]).getEditorId() + "!!!!!!~]_**-*]", null);
					if(putLineBetweenBoxes)
						document1.insertString(document1.getLength(), "\r\n\r\n________________________________________________________________\r\n\r\n", null);
					else
						document1.insertString(document1.getLength(), "\r\n\r\n", null);

					// Image markers are inserted without attributes, so they reach the RTF as
					// plain text.
					document0.insertString(dc, document1.getText(0, document1.getLength()), null);
					dc += document1.getLength();
					images.add(((ImageBox) boxes[index]));
				}
				else
				{
					document1 = new DefaultStyledDocument();
					document2 = (StyledDocument) boxes[index].getEditorPane().getDocument();
					// Text is copied first and attributes follow one character at a time, because
					// insertString brings no attributes from the source document.
					document1.insertString(0, document2.getText(0, document2.getLength()), null);
					for(int i = 0; i < document2.getLength(); i++)
					{
						document1.setLogicalStyle(i, document2.getLogicalStyle(i));
						document1.setCharacterAttributes(i, 1, document2.getCharacterElement(i).getAttributes(), false);
						document1.setParagraphAttributes(i, 1, document2.getParagraphElement(i).getAttributes(), false);
					}
					// When the put.line property is true, boxes are separated by a line of
					// underscores between blank lines; otherwise by two line breaks.
					if(putLineBetweenBoxes)
						document1.insertString(document1.getLength(), "\r\n\r\n________________________________________________________________\r\n\r\n", null);
					else
						document1.insertString(document1.getLength(), "\r\n\r\n", null);

					document0.insertString(dc, document1.getText(0, document1.getLength()), null);
					// This second copy shifts every position by dc: a first box of 10 characters
					// plus the four-character separator makes dc 14, and the next box's attributes
					// start there.
					for(int i = 0; i < document1.getLength(); i++)
					{
						document0.setLogicalStyle(dc + i, document1.getLogicalStyle(i));
						document0.setCharacterAttributes(dc + i, 1, document1.getCharacterElement(i).getAttributes(), false);
						document0.setParagraphAttributes(dc + i, 1, document1.getParagraphElement(i).getAttributes(), false);
					}
					dc += document1.getLength();
				}
				containerRef.firePropertyChange("PROGRESS", Integer.valueOf(-1), Integer.valueOf((index + 1) * 100 / boxes.length));
			}
			// RtfEditorKit writes the merged document, marker text included, into the byte buffer.
			new RtfEditorKit().write(out, document0, 0, document0.getLength());
			out.flush();
			out.close();
			// The bytes are decoded with the platform default charset, the same one getBytes uses
			// when the text is written back below.
			String str = new String(out.toByteArray());
			for(int index = 0; index < images.size(); index++)
			{
				ImageBox b = (ImageBox) images.get(index);
				final String plClMarker = "[*-**_[~!!!!!!ImageEditorBox-" + b.getEditorId() + "!!!!!!~]_**-*]";
				// The splice relies on the marker appearing verbatim in the RTF text. indexOf
				// takes the first occurrence, and the image's rendered RTF is inserted raw, not
				// escaped as text.
				int startIndex = str.indexOf(plClMarker);
				str = str.substring(0, startIndex) + b.getRenderedRtfText() + str.substring(startIndex + plClMarker.length());
			}
			// The output file is opened only after every placeholder has been replaced.
			FileOutputStream fout = new FileOutputStream(xmlFile);
			fout.write(str.getBytes());
			fout.flush();
			fout.close();
		}
		finally
		{
			// Closing a ByteArrayOutputStream has no effect, so this cleanup cannot lose data.
			try
			{
				out.flush();
				out.close();
			}
			catch(Exception e)
			{
			}
		}
	}
}

/*
 * Holds one document's model: boxes, page layout, title, author, keywords, description, margins,
 * zoom, file, attachments and print settings, plus a PropertyChangeSupport for listeners.
 * isStoFile checks a file's XML root and its children without building a document. readFromFile
 * and readFromStream pass a stream and an existing instance to StoryLoader.load, which fills it.
 * loadFile, saveFile and exportFile pass this instance to StoryExporter's XML, HTML and RTF
 * writers. arrangeBoxes orders a copy of the boxes with a BoxArranger.
 */
package unnamed;

import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StoDocument {

	/**
	 * Stays -1 until a setter accepts a value from 100 to 102. getDocumentTypeName then maps 100,
	 * 101 and 102 to a name.
	 */
	private int documentType = -1;

	/**
	 * A raw Vector. getBoxes copies it into a Box array and arrangeBoxes into a TextBox array, so
	 * an element that is not of the target array's type makes that copy throw ArrayStoreException.
	 */
	protected Vector boxes = null;
	
	private PageLayout pageLayout = null;

	private String title = "";
	
	private String author = "";
	
	private String keywords = "";
	
	private String description;

	private PropertyChangeSupport changeSupport = null;
	
	private int leftMargin = 176;

	private int rightMargin = 196;

	private int topMargin = 222;

	private int zoom = 100;

	private File file = null;

	/**
	 * Created lazily by addAttachment or getAttachments.
	 */
	private Vector attachments = null;

	private MainFrame2 printSettings;


	public static boolean isStoFile(File file)throws DocumentException{

		boolean found = false;

		try {

			// Row 0 lists the accepted root tag names. Row 1 holds the child tag that must appear
			// directly under the root.
			final String[][] STORY_TAGS ={

					new String[]{"Story","Book","Blog"},
					new String[]{"Boxes"},
					new String[]{"Box"},
					new String[]{"RTF"}


			};

			// keep external entities and DTDs out of the parse
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external entities and external DTD loading keeps the parse to the file's
			// own content. A parser that rejects one of these features throws here, and that
			// failure also ends up as a DocumentException.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);

			// check whether a document is in .sto format
			Document doc = factory.newDocumentBuilder().parse(file);

			// normalize text representation
			doc.getDocumentElement ().normalize ();

			Element rootElement = doc.getDocumentElement();

			String rootTag = rootElement.getTagName();

			if(rootTag!=null && (rootTag.equals(STORY_TAGS[0][0]) ||
								 rootTag.equals(STORY_TAGS[0][1]) ||
								 rootTag.equals(STORY_TAGS[0][2]))){

				NodeList list = rootElement.getChildNodes();

				// A root without children returns false directly instead of throwing.
				if(list==null || list.getLength()==0) return false;

				for(int i=0;i<list.getLength();i++){

					Node node = list.item(i);

					// Only direct element children are scanned. Example: <Book><Boxes/></Book>
					// returns true, while <Story><Page><Boxes/></Page></Story> returns false
					// because Boxes is a grandchild.
					if(node.getNodeType()==Node.ELEMENT_NODE && ((Element)node).getTagName().equals(STORY_TAGS[1][0])){

						found = true;
						break;						
					}
				}

			}
			else{

				found = false;
			}

		}
		catch (Exception e) {

			e.printStackTrace();
			// Any parse or I/O failure becomes a DocumentException that holds only the message;
			// the original exception is not attached as its cause.
			throw new DocumentException(e.getMessage());
		}
	    catch(Error error){

	    	 // Errors thrown during the parse are wrapped the same way instead of propagating.
	    	 throw new DocumentException(error.getMessage());
	     }

		return found;
	}

	/**
	 * Creates a new instance of STODocument.
	 *
	 */
	public StoDocument(){

		boxes = new Vector();
		// changeSupport names this document as the source of every event it fires.
		changeSupport = new PropertyChangeSupport(this);
	}

	public final void addChangeListener(PropertyChangeListener l){

		// A null listener is ignored.
		if(l==null) return;
		changeSupport.addPropertyChangeListener(l);
	}

	final void firePropertyChange(String pname,Object oldvalue,Object newvalue) {

		if (changeSupport != null) {

			changeSupport.firePropertyChange(pname, oldvalue, newvalue);
		}
	}

	public final void addBox(TextBox box)throws DocumentException{

		// Every Throwable, including the DocumentException thrown below, goes back out unchanged
		// through sneakyThrow.
		try {

			// Null is rejected with a checked exception. Duplicates are not checked, so the same
			// box can be added twice.
			if(box==null || !(box instanceof Box)){
				throw new DocumentException("Only box instances can be added in a STO Document.");
			}

			if(boxes==null) boxes = new Vector();

			boxes.add(box);

			boxes.size();
		}
		catch (Throwable t) {

			// Rethrows the DocumentException, and anything else, unchanged.
			throw sneakyThrow(t);
		}
	}

	public final void removeBox(TextBox box)throws DocumentException{

		if(box==null || !(box instanceof Box)){
			throw new DocumentException("Only box instances can be added in a STO Document.");
		}

		if(boxes==null) return;

		// Vector.remove removes only the first equal element, so a box added twice needs two
		// calls.
		boxes.remove(box);

		boxes.size();
	}

	public final void setDocumentType(int documentType)throws DocumentException{

		// The accepted range is 100 to 102 inclusive. setDocumentTypeStrict enforces the same
		// range with a different message.
		if(documentType<100 || documentType>102){

			throw new DocumentException("Illegal STO document type.");
		}

		this.documentType = documentType;
	}

	public static String getVersion(){

		return "2.0";
	}



	/**
	 * Opens the file itself and passes the stream to StoryLoader.load. A missing file fails here
	 * with FileNotFoundException before loading starts.
	 */
	public final static void readFromFile(File file,StoDocument doc)throws FileNotFoundException,
																			   DocumentException{


		StoryLoader.load(new FileInputStream(file),doc);
	}

	public final static void readFromStream(InputStream in,StoDocument doc)throws DocumentException{

		StoryLoader.load(in,doc);
	}

	public final void loadFile(File file)throws IOException,
																			  DocumentException{

		// Hands this document and the given file to StoryExporter.exportXml; no data is read into
		// the document here.
		StoryExporter.exportXml(file,this);
	}

	public final void setDocumentTypeStrict(int documentType)throws DocumentException{

		if(documentType < 100 || documentType > 102){

			throw new DocumentException("Invalid document type.");
		}

		this.documentType = documentType;
	}


	public final String getDocumentTypeName(){

		switch(documentType){

			case 100:

				return "Story";

			case 101:

				return "Book";

			case 102:

				return "Blog";
		}

		// Any other value, including the initial -1, yields an empty string.
		return "";
	}

	public final Box[] getBoxes(){

		return (Box[])boxes.toArray(new Box[0]);
	}

	public final void setPrintSettings(MainFrame2 printSettings){

		this.printSettings = printSettings;
	}

	public final MainFrame2 getPrintSettings(){

		return printSettings;
	}

	public final void setPageLayout(PageLayout pageLayout){

		this.pageLayout = pageLayout;
	}

	public final PageLayout getPageLayout(){

		return pageLayout;
	}

	public final void setTitle(String title){

		this.title = title;
	}

	public final String getTitle(){

		return title;
	}

	public final void setAuthor(String author){

		this.author = author;
	}

	public final String getAuthor(){

		return author;
	}

	public final void setKeywords(String keywords){

		this.keywords = keywords;
	}

	public final String getKeywords(){

		return keywords;
	}

	public final void setLeftMargin(int leftMargin){

		this.leftMargin = leftMargin;
	}

	public final int getLeftMargin(){

		return leftMargin;
	}

	public final void setDescription(String description){

		this.description = description;
	}

	public final String getDescription(){

		return description;
	}

	public final void setRightMargin(int rightMargin){

		this.rightMargin = rightMargin;
	}

	public final int getRightMargin(){

		return rightMargin;
	}

	public final void setTopMargin(int topMargin){

		this.topMargin = topMargin;
	}

	public final int getTopMargin(){

		return topMargin;
	}

	public final void setZoom(int zoom){

		this.zoom = zoom;
	}

	public final int getZoom(){

		return zoom;
	}

	public final void saveFile(File file)throws IOException{

		StoryExporter.exportHtml(file,this);
	}

	public final void exportFile(File file)throws IOException,
													   BadLocationException{

		StoryExporter.exportRtf(file,this);
	}

	public final void setFile(File file){

		this.file = file;
	}

	public final File getFile(){

		return file;
	}

	public final void addAttachment(File file){

		if(attachments==null) attachments = new Vector();

		attachments.add(file);
	}

	public final Vector getAttachments(){

		// Returns the live Vector, so changes a caller makes to it change this document's
		// attachments.
		if(attachments==null) attachments = new Vector();

		return attachments;
	}

	public final void removeAttachment(File file){

		// A null file, or a list that was never created, is ignored.
		if(attachments==null || file == null) return;

		attachments.remove(file);
	}

	public final TextBox[] arrangeBoxes(){

		// Sorting works on a copy, so the boxes Vector keeps its own order.
		TextBox[] boxes2 = (TextBox[])boxes.toArray(new TextBox[0]);

		BoxArranger arranger = new BoxArranger();

		// boxes2 is never null here. An empty list skips arranging and returns whatever items the
		// new arranger starts with.
		if(boxes2 != null && boxes2.length != 0){

			arranger.items = boxes2;

			// All boxes must sit in a CanvasPanel, otherwise this cast throws.
			CanvasPanel parent = (CanvasPanel)arranger.items[0].getParent();

			Point origin = new Point(0, 0);

			new Point(parent.getWidth(), parent.getHeight());

			// Distances are computed from the top-left origin before count is set. Sorting runs
			// last, once both items and count are in place.
			arranger.computeDistances(origin);

			arranger.count = boxes2.length;

			arranger.sortByDistance();
		}

        return arranger.items;		
	}

	/**
	 * The cast to T is erased, so any Throwable, checked or not, is rethrown without being
	 * declared. The method never returns normally; its RuntimeException return type only lets
	 * callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

		throw (T) thrown;
	}

}

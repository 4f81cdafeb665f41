package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.text.Document;

import org.junit.Test;

/** Job 1: the program starts on a story file and shows its boxes and their text. */
public class StartTest {

    @Test
    public void startOpensTheStoryGivenOnTheCommandLine() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // startBoxes is captured once, right after the start, so boxes that other tests add never
        // change this count.
        assertEquals(2, TestApp.startBoxes.length);
        TextBox first = (TextBox) TestApp.startBoxes[0];
        assertTrue(first.getParent() == frame.canvas);
        Document text = first.getEditorPane().getDocument();
        // trim() drops the whitespace around the text, such as a line end the document keeps after
        // the last paragraph.
        assertEquals("Once upon a time", text.getText(0, text.getLength()).trim());
        assertTrue(frame.getJMenuBar().getMenuCount() > 0);
    }
}

/*
 * A Swing text component preset to a 14-point Tahoma font, black on white. setContent and
 * getContent wrap setText and getText, and getEditorName builds a new time-based name on each
 * call.
 */
package ih.soft.app.gui.component;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.JTextComponent;

public class Editor extends JTextComponent {

	public Editor(){		
		this.setFont(new Font("Tahoma", 0, 14));
		setBackground(Color.WHITE);
		setForeground(Color.BLACK);
	}

	
	public void setContent(String text){
		setText(text);
	}
	

	public String getContent(){
		return getText();
	}
	
	public String getEditorName() {
		return "editor-"+System.currentTimeMillis();
	}
}

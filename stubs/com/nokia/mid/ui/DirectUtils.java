// Stands in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

	/** The game calls this and draws on the Graphics itself, so the same Graphics is handed back. */
	public static Graphics getDirectGraphics(Graphics g) {
		return g;
	}
}

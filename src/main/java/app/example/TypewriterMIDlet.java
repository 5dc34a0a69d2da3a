/*
 * Types a multi-page text into a box on a full-screen black canvas, with PagedText holding the
 * paging state that paint and keyPressed both read and change. startApp first resets that state,
 * then builds the canvas, starts a timer that repaints it every 80 ms so the typing moves on, and
 * makes the canvas current. Fire reveals an unfinished page or turns a finished one; up goes back
 * a page.
 */
package app.example;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import app.ui.PagedText;
import app.ui.Theme;

//--------------示例:逐字打出几段文字,确定键显示整页或翻页,上键回到上一页
public class TypewriterMIDlet extends MIDlet
{
	/**
	 * A "\n\f" pair forces a page break, since wrapText turns the form feed into NEXT_PAGE_MARK.
	 */
	static final String TEXT = "The typewriter box types this text out one character at a time. "
			+ "Press fire to show the whole page at once, and fire again to turn it.\n"
			+ "\fThis is the second page, after a page break. Up goes back a page.\n"
			+ "Long texts wrap to the width of the box and run on to further pages by themselves.";
	private Timer timer;

	protected void startApp()
	{
		PagedText.resetState();
		final Canvas canvas = new Canvas()
		{
			protected void paint(Graphics g)
			{
				g.setColor(0x000000);
				g.fillRect(0, 0, getWidth(), getHeight());
				// The box height leaves one text line free at the bottom for the soft-key labels.
				PagedText.drawTypedText(g, TEXT, 0xffffff, 4, 4, Theme.SCREEN_WIDTH-8, Theme.SCREEN_HEIGHT-8-Theme.lineHeight);
				PagedText.drawSoftKeys(g, "Back", PagedText.isPageDrawn() ? "Next" : "Show");
			}
			protected void keyPressed(int keyCode)
			{
				int action = getGameAction(keyCode);
				if(action==FIRE)
				{
					// The right label reads "Show" until the page is fully drawn, matching what
					// fire will do.
					if(!PagedText.isPageDrawn()) PagedText.revealPage();
					else PagedText.nextPage();
				}
				else if(action==UP) PagedText.previousPage();
				repaint();
			}
		};
		//-----打字时每80毫秒重画一次
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				canvas.repaint();
			}
		}, 0, 80);
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		timer.cancel();
	}
}

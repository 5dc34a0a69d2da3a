/*
 * Static drawing helpers for one-pixel frames, whole-screen backdrops, top-left anchored images
 * and filled panels.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//--------------画面的边框、背景、图片和面板
public final class GameScreen {
	//--------------边框的颜色
	final static int FRAME_COLOR = 0xf7d43d;
	//-----画一个矩形边框,只画一像素的边,不遮住框内的内容
	public static void drawFrame(Graphics g, int x, int y, int w, int h)
	{
		// The clip is left at the frame's box on return, so later drawing outside it is cut off
		// until the caller resets the clip.
		g.setClip( x, y, w, h );
		g.setColor( FRAME_COLOR );
		// drawRect covers w+1 pixels, so w-1 keeps a 10-wide frame on x to x+9.
		g.drawRect( x, y, w-1, h-1 );
	}
	//-----用一种颜色清空整个屏幕
	public static void drawBackdrop(Graphics g, int color)
	{
		g.setClip( 0, 0, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT );
		g.setColor( color );
		g.fillRect( 0, 0, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT );
	}
	//-----以左上角为基准画图片
	public static void drawImageAt(Graphics g, Image img, int x, int y)
	{
		g.drawImage( img, x, y, Graphics.LEFT|Graphics.TOP );
	}
	//-----画面板:先用fillColor填充,再用borderColor画边
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int borderColor, int fillColor)
	{
		g.setColor( fillColor );
		g.fillRect( x, y, w, h );
		g.setColor( borderColor );
		g.drawRect( x, y, w-1, h-1 );
	}
}

/*
 * Provides the fixed screen size, font and row height that PagedText's layout arithmetic reads,
 * along with flag, mask and mode constants and four abstract methods that implementing classes
 * must supply.
 */
package app.ui;

import javax.microedition.lcdui.Font;

/**
 * The 128x160 screen, the default font and its row height that PagedText draws with.
 */
public interface Theme {

	boolean FLAG_FALSE_BYTE = false;

	byte LEVEL_ONE = 0x01;

	boolean FLAG_FALSE_ELSE = false;

	int MASK_16416 = 0x4020;

	int MASK_32768 = 0x08000;

	int MASK_65536 = 0x10000;

	int MASK_2304 = 0x900;

	int MASK_1028 = 0x404;

	int MASK_4112 = 0x1010;

	int MASK_8256 = 0x2040;

	int FLAG_1 = 0x0001;

	int FLAG_2 = 0x0002;

	int FLAG_4 = 0x0004;

	int FLAG_8 = 0x0008;

	int FLAG_16 = 0x0010;

	int FLAG_32 = 0x0020;

	int FLAG_64 = 0x0040;

	int FLAG_128 = 0x0080;

	int FLAG_256 = 0x0100;

	int FLAG_512 = 0x0200;

	int FLAG_262144 = 0x040000;

	int FLAG_524288 = 0x080000;

	int MODE_NONE = 0;

	int MODE_1 = 1;

	int MODE_2 = 2;

	int MODE_3 = 3;

	int MODE_4 = 4;

	int MODE_5 = 5;

	int MODE_6 = 6;

	int MODE_7 = 7;

	int MODE_8 = 8;

	int MODE_9 = 9;

	int MODE_10 = 10;

	int MODE_11 = 11;

	int MODE_12 = 12;

	int MODE_16 = 16;

	int MODE_17 = 17;

	int lookup(int pos);

	/**
	 * PagedText computes centring, soft-key placement and the letterbox bars from these two sizes.
	 */
	int SCREEN_WIDTH = 128;

	int SCREEN_HEIGHT = 160;

	/**
	 * Created once, when the interface is initialized; PagedText measures line widths and draws
	 * strings with it.
	 */
	Font defaultFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * PagedText divides box heights by this to get rows per page, and adds 2 or 4 pixels to it for
	 * the row pitch in lists and menus.
	 */
	short lineHeight = (short)defaultFont.getHeight();

	void reset();

	void onHide();

	void onShow();

}

package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PagedTextTest
{
	static final String MARK = PagedText.NEXT_PAGE_MARK;
	static Font font;
	static int lh;
	Image img;
	Graphics g;

	@BeforeClass
	public static void device()
	{
		TestDevice.install();
		font = Theme.defaultFont;
		lh = Theme.lineHeight;
	}

	@Before
	public void fresh()
	{
		PagedText.resetState();
		PagedText.resetListPage();
		PagedText.resetListScroll();
		img = Image.createImage(128, 160);
		g = img.getGraphics();
		fill(0x000000);
	}

	void fill(int color)
	{
		g.setClip(0, 0, 128, 160);
		g.setColor(color);
		g.fillRect(0, 0, 128, 160);
	}

	int[] pixels()
	{
		int[] px = new int[128*160];
		img.getRGB(px, 0, 128, 0, 0, 128, 160);
		return px;
	}

	//----------how many pixels of one colour stand in a rectangle
	int count(int x, int y, int w, int h, int rgb)
	{
		int[] px = pixels();
		int n = 0;
		for(int j=Math.max(y, 0);j<Math.min(y+h, 160);j++)
			for(int i=Math.max(x, 0);i<Math.min(x+w, 128);i++)
				if((px[j*128+i]&0xffffff)==rgb) n++;
		return n;
	}

	static String join(String[] lines)
	{
		StringBuffer b = new StringBuffer();
		for(int i=0;i<lines.length;i++) b.append(lines[i]);
		return b.toString();
	}

	//----------1: wrap text into lines
	@Test
	public void wrapKeepsTextBeforeMarkerAndBreaksByWidth()
	{
		assertArrayEquals(new String[]{"He met Bob today"}, PagedText.wrapText("He met \u0002Bob today", font, 200));
		assertEquals(0x02, PagedText.getStyleCode());
		PagedText.wrapText("He met \u0002Bob", font, 200);
		assertTrue(PagedText.isWrapPending());
		PagedText.clearWrapPending(false);
		assertFalse(PagedText.isWrapPending());

		String text = "the quick brown fox jumps over the lazy dog";
		int w = font.stringWidth("the quick");
		String[] lines = PagedText.wrapText(text, font, w);
		assertTrue(lines.length>1);
		assertEquals(text, join(lines));
		for(int i=0;i<lines.length;i++) assertTrue(lines[i], font.stringWidth(lines[i])<=w);
		lines = PagedText.wrapText("He met \u0002Bob today", font, font.stringWidth("He met Bo"));
		assertTrue(lines.length>1);
		assertEquals("He met Bob today", join(lines));
		w = font.stringWidth("Wi")-1;
		assertArrayEquals(PagedText.wrapText("Wi", font, w), PagedText.wrapText("\u0002Wi", font, w));
	}

	@Test
	public void wrapControlCharacters()
	{
		assertArrayEquals(new String[]{"a", "", "b"}, PagedText.wrapText("a\n\nb", font, 200));
		assertArrayEquals(new String[]{"a", MARK, "b"}, PagedText.wrapText("a\n\fb", font, 200));
		assertArrayEquals(new String[]{"abc"}, PagedText.wrapText("a\rb\bc", font, 200));
		assertArrayEquals(new String[]{"\u3000\u3000x"}, PagedText.wrapText("\tx", font, 200));
		assertArrayEquals(new String[]{""}, PagedText.wrapText("", font, 200));
		assertNull(PagedText.wrapText(null, font, 200));
		assertArrayEquals(new String[]{"Red words"}, PagedText.wrapText("\u000fRed words", font, 200));
		assertEquals(0x11, PagedText.getStyleCode());
		int[][] codes = {{0x01, 0x01}, {0x07, 0x07}, {0x0b, 0x0d}, {0x0e, 0x10}, {0x11, 0x15}};
		for(int i=0;i<codes.length;i++)
		{
			PagedText.wrapText("x"+(char)codes[i][0]+"y", font, 200);
			assertEquals(codes[i][1], PagedText.getStyleCode());
		}
		PagedText.wrapText("\u0003a b", font, 200);
		assertFalse(PagedText.isWrapPending());
	}

	//----------2: split lines into pages
	@Test
	public void paginateCutsAtHeightAndAtMarks()
	{
		String[][] pages = PagedText.paginate(new String[]{MARK, "a", "b", "c", MARK, "d", MARK}, 2);
		assertEquals(3, pages.length);
		assertArrayEquals(new String[]{"a", "b"}, pages[0]);
		assertArrayEquals(new String[]{"c"}, pages[1]);
		assertArrayEquals(new String[]{"d"}, pages[2]);
	}

	//----------3: typewriter text box
	@Test
	public void typewriterTypesRevealsAndTurnsPages()
	{
		String text = "abc\n\fdef\nghi\njkl";
		PagedText.setText(text, 128, 2*lh);
		for(int i=0;i<3;i++) PagedText.drawTypedText(g, text, 0xffffff, 0, 0, 128, 2*lh);
		assertFalse(PagedText.isPageDrawn());
		assertTrue(count(0, 0, 128, lh, 0xffffff)>0);
		PagedText.drawTypedText(g, text, 0xffffff, 0, 0, 128, 2*lh);
		assertTrue(PagedText.isPageDrawn());

		assertTrue(PagedText.nextPage());
		assertFalse(PagedText.isPageDrawn());
		PagedText.revealPage();
		assertTrue(PagedText.isPageDrawn());
		assertTrue(PagedText.nextPage());
		assertFalse(PagedText.hasNextPage());
		assertFalse(PagedText.nextPage());
		PagedText.previousPage();
		assertTrue(PagedText.hasNextPage());

		PagedText.setKeepPage(true);
		fill(0x000000);
		PagedText.drawTypedText(g, "xyz\nuvw", 0xffffff, 0, 0, 128, 2*lh);
		assertTrue(PagedText.isPageDrawn());
		assertTrue(count(0, lh, 128, lh, 0xffffff)>0);
	}

	//----------4: outlined typewriter text
	@Test
	public void outlinedTypedDrawsOutline()
	{
		PagedText.setKeepPage(true);
		PagedText.drawOutlinedTyped(g, "Hello", 0xffffff, 0xff0000, 10, 10, 100, 40);
		assertTrue(count(0, 0, 128, 40, 0xffffff)>0);
		assertTrue(count(0, 0, 128, 40, 0xff0000)>0);
	}

	//----------5: whole page at once
	@Test
	public void pageTextDrawsWholePageInOneCall()
	{
		PagedText.drawPageText(g, "one\ntwo\nthree", 0x00ff00, 0, 0, 128, 2*lh);
		assertTrue(PagedText.isPageDrawn());
		assertTrue(count(0, lh, 128, lh, 0x00ff00)>0);
		assertEquals(0, count(0, 2*lh, 128, 160, 0x00ff00));
	}

	//----------6: scrolling list between black bars
	@Test
	public void slideInListScrollsBetweenBarsAndEnds()
	{
		String[] list = {"AAAA", "BBBB", "CCCC"};
		int calls = 0;
		while(calls<30+35)
		{
			assertFalse(PagedText.slideInList(g, list));
			calls++;
		}
		fill(0x0000ff);
		PagedText.slideInList(g, list);
		calls++;
		assertEquals(128*30, count(0, 0, 128, 30, 0x000000));
		assertTrue(count(0, 30, 128, 100, 0xffffff)>0);
		assertEquals(1, count(0, 80, 1, 1, GameScreen.FRAME_COLOR));
		while(!PagedText.slideInList(g, list)) assertTrue(++calls<2000);
		assertFalse(PagedText.slideInList(g, list));
		PagedText.startSlideOut();
		while(!PagedText.slideInList(g, list));
	}

	@Test
	public void slideOutSkipsTheRestOfTheList()
	{
		String[] list = {"AAAA", "BBBB", "CCCC"};
		for(int i=0;i<40;i++) PagedText.slideInList(g, list);
		PagedText.startSlideOut();
		int calls = 0;
		while(!PagedText.slideInList(g, list)) calls++;
		assertEquals(30, calls);
	}

	//----------7: timed scrolling text
	@Test
	public void timedTextScrollsInItsBoxOneIdAfterAnother()
	{
		assertTrue(PagedText.isSlideDone());
		for(int i=0;i<20;i++) PagedText.drawTimedText(g, "abc", 10, 40, 100, 40, 0xffffff, 1, 1);
		assertFalse(PagedText.isSlideDone());
		assertTrue(count(10, 40, 100, 40, 0xffffff)>0);
		assertEquals(0, count(0, 0, 128, 40, 0xffffff)+count(0, 80, 128, 80, 0xffffff));
		int calls = 0;
		while(!PagedText.isSlideDone())
		{
			PagedText.drawTimedText(g, "abc", 10, 40, 100, 40, 0xffffff, 1, 1);
			assertTrue(++calls<1000);
		}
		fill(0x000000);
		PagedText.drawTimedText(g, "abc", 10, 40, 100, 40, 0xffffff, 1, 1);
		assertTrue(PagedText.isSlideDone());
		assertEquals(0, count(0, 0, 128, 160, 0xffffff));
		PagedText.setKeepPage(false);
		for(int i=0;i<20;i++) PagedText.drawTimedText(g, "def", 10, 40, 100, 40, 0xffffff, 1, 2);
		assertFalse(PagedText.isSlideDone());
		assertTrue(count(10, 40, 100, 40, 0xffffff)>0);
	}

	//----------8: outlined and shadowed strings, soft-key labels
	@Test
	public void outlinedShadowedStringsAndSoftKeys()
	{
		PagedText.drawOutlinedString(g, "Mid", -1, 50, 0xffffff, 0xff0000, 20);
		int[] centred = pixels();
		assertTrue(count(0, 0, 128, 160, 0xff0000)>0);
		fill(0x000000);
		PagedText.drawOutlinedString(g, "Mid", (128-font.stringWidth("Mid"))/2, 50, 0xffffff, 0xff0000, 20);
		assertArrayEquals(pixels(), centred);

		fill(0x000000);
		PagedText.drawOutlinedString(g, "Mid", 10, 50, 0xffffff, -1, 20);
		int[] plain = pixels();
		fill(0x000000);
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString("Mid", 10, 50, 20);
		assertArrayEquals(pixels(), plain);
		PagedText.drawShadowedString(g, "Shadow", 5, 100, 0x00ff00, 0x0000ff);
		assertTrue(count(0, 90, 64, 30, 0x00ff00)>0);
		assertTrue(count(0, 90, 64, 30, 0x0000ff)>0);

		fill(0x000000);
		PagedText.drawSoftKeys(g, null, "R");
		assertEquals(0, count(0, 160-lh-1, 64, lh+1, 0xedffa4));
		assertTrue(count(64, 160-lh-1, 64, lh+1, 0xedffa4)>0);
		PagedText.drawSoftKeys(g, "L", null);
		assertTrue(count(0, 160-lh-1, 64, lh+1, 0xedffa4)>0);
	}

	//----------9: paged list
	@Test
	public void pagedListDrawsPagesOverBackdropAndImages()
	{
		int y = 10;
		int perPage = (160-y)/(lh+2)-1;
		String[] list = new String[2*perPage+1];
		for(int i=0;i<list.length;i++) list[i] = "Item "+i;
		Image back = Image.createImage(8, 8);
		Graphics bg = back.getGraphics();
		bg.setColor(0xff0000);
		bg.fillRect(0, 0, 8, 8);
		fill(0x00ff00);
		PagedText.drawPagedList(g, list, 64, y, back, null);
		assertEquals(64, count(0, 0, 8, 8, 0xff0000));
		assertEquals(0, count(0, 0, 128, 160, 0x00ff00));
		assertTrue(count(0, y+(perPage-1)*(lh+2), 128, lh, 0xffffff)>0);

		for(int i=0;i<5;i++) PagedText.nextListPage();
		fill(0x000000);
		PagedText.drawPagedList(g, list, 64, y, null, null);
		assertTrue(count(0, y, 128, lh, 0xffffff)>0);
		assertEquals(0, count(0, y+lh+2, 128, lh, 0xffffff));
		PagedText.prevListPage();
		fill(0x000000);
		PagedText.drawPagedList(g, list, 64, y, null, null);
		assertTrue(count(0, y+lh+2, 128, lh, 0xffffff)>0);
	}

	//----------10: scrolling menu
	@Test
	public void menuScrollsOnTheNextDrawAndHighlightsTheRow()
	{
		String[] names = {"n0", "n1", "n2", "n3", "n4", "n5", "n6", "n7"};
		int row = lh+4;
		PagedText.drawMenu(g, names, null, null, 10, 10, 100, 4);
		assertTrue(count(10, 10, 100, 4*row+4, 0x634324)>0);
		assertTrue(count(10, 12, 100, row, 0x8c8000)>0);
		PagedText.requestScrollUp();
		PagedText.drawMenu(g, names, null, null, 10, 10, 100, 4);
		assertEquals(0, PagedText.getSelectedIndex());
		for(int i=0;i<5;i++)
		{
			PagedText.requestScrollDown();
			assertEquals(i, PagedText.getSelectedIndex());
			PagedText.drawMenu(g, names, null, null, 10, 10, 100, 4);
		}
		assertEquals(5, PagedText.getSelectedIndex());
		fill(0x000000);
		PagedText.drawMenu(g, names, new int[]{0, 1, 2, 3, 4, 5, 6, 7}, null, 10, 10, 100, 4);
		assertEquals(0, count(10, 12, 100, row, 0x8c8000));
		assertTrue(count(10, 12+3*row, 100, row, 0x8c8000)>0);
		for(int i=0;i<5;i++)
		{
			PagedText.requestScrollDown();
			PagedText.drawMenu(g, names, null, null, 10, 10, 100, 4);
		}
		assertEquals(7, PagedText.getSelectedIndex());
		for(int i=0;i<4;i++)
		{
			PagedText.requestScrollUp();
			PagedText.drawMenu(g, names, null, null, 10, 10, 100, 4);
		}
		assertEquals(3, PagedText.getSelectedIndex());
	}

	//----------11: split strings
	@Test
	public void splitByStringAndByLength()
	{
		assertArrayEquals(new String[]{"a", "b", "", "c"}, PagedText.splitByString("a,b,,c", ","));
		assertArrayEquals(new String[]{"a", "b"}, PagedText.splitByString("a--b", "--"));
		assertArrayEquals(new String[]{"ab", "cd", "e"}, PagedText.splitByLength("abcde", 2));
	}
}

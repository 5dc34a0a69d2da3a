/*
 * Lays out and animates text for a small fixed-size screen: wrapText breaks a string into lines by
 * pixel width and inline control characters, paginate groups those lines into pages, and the
 * typing, paging and scrolling draw methods reveal them frame by frame. All state is static and
 * shared, so one text, one credits scroll, one paged list and one menu can be active at a time.
 * Callers must clear the layout with setKeepPage or resetState before drawing a new string,
 * because the draw methods only lay out text while pages is null. Menu scroll requests are applied
 * inside the next drawMenu call, and list paging is bounded by the page count the last
 * drawPagedList computed.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//--------------文本排版方法
public final class PagedText {
	//--------------文字滚动的偏移量
	static int slideOffset = 0;
	//-----------------------------------
	public static boolean slideInList(Graphics g, String[] list)
	{
		//---------------需要预留出空白的界面行数
		int emptyLines = 2;
		// Counts the rows that fit between the two 30-pixel letterbox bars, plus two spare rows so
		// a row entering at the bottom and one leaving at the top are still drawn; with a 14-pixel
		// font, 100/16 = 6, plus 2 = 8 rows.
		int visibleRows = (Theme.SCREEN_HEIGHT-30*2)/(Theme.lineHeight+2) + emptyLines;

		// transitionState 0 grows the bars and then scrolls the list; any other value shrinks the
		// bars, and only when they are gone does the method return true and reset for reuse.
		if(transitionState == 0)
		{
			//--------画list
			if(fadeCounter<30)
			{
				// The bars grow one pixel per call, so they take 30 frames to reach full height
				// before the list starts moving.
				fadeCounter++;
			}
			else
			{
				g.setClip( 0, 15, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT-30*2 );
				g.setFont(Theme.defaultFont);
				g.setColor(0xffffff);
				//--------从第几项开始输出
				int offset = 0;
				// Skips items already scrolled above the top bar: the list starts at
				// SCREEN_HEIGHT-30-scrollOffset, so once that is above y=30 the overshoot divided
				// by the row pitch gives the first item to draw; scrollOffset 150 with a 14-pixel
				// font gives (30+20)/16 = 3.
				if(30-(Theme.SCREEN_HEIGHT-30-scrollOffset)>0)
				{
					offset = (30-(Theme.SCREEN_HEIGHT-30-scrollOffset))/(Theme.lineHeight+2);
				}
				//----------结束行数
				int lines = offset+visibleRows>list.length?list.length:offset+visibleRows;
				for(int i=offset;i<lines;i++)
				{
					// An x of -1 makes drawOutlinedString centre each entry horizontally.
					drawOutlinedString( g, list[i], -1, Theme.SCREEN_HEIGHT-30-scrollOffset+i*(Theme.lineHeight+2), 0xffffff, 0x000000, Graphics.LEFT|Graphics.TOP);
				}
				scrollOffset+=2;
				// Scrolling ends once the last item plus one spare row has passed above the
				// visible band, at two pixels per frame; then the bars close.
				if(scrollOffset>(list.length+1)*(Theme.lineHeight+2) + Theme.SCREEN_HEIGHT-30*2 ) transitionState = 1;
			}
		}
		else
		{
			// In the closing phase the bars shrink by one pixel a frame; when they reach zero,
			// both counters are cleared so the next call starts a fresh run.
			if(fadeCounter>0) fadeCounter--;
			else
			{
				transitionState = 0;
				scrollOffset = 0;
				return true;
			}
		}
		//----------画黑边
		GameScreen.drawFrame( g, 0, 0, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT);
		g.setColor(0x000000);
		// The top and bottom bars are fadeCounter pixels tall and are painted after the list, so
		// text entering or leaving is hidden behind them.
		g.fillRect( 0, 0, Theme.SCREEN_WIDTH, fadeCounter);
		g.fillRect( 0, Theme.SCREEN_HEIGHT-fadeCounter, Theme.SCREEN_WIDTH, fadeCounter);
		// Only a right soft key is shown, labelled for skipping; callers can end the run early
		// with startSlideOut.
		drawSoftKeys(g, null, "跳过" );
		return false;
	}
	//---滑出窗口
	public static void startSlideOut()
	{
		// Jumps straight to the closing phase; slideInList then shrinks the bars from their
		// current height and returns true once they are gone.
		transitionState = 1;
	}

	//-----每打出一个字的步长
	public final static byte CHAR_STEP = 1;
	// 延时使用的参数
	static int fadeCounter = 0;
	/**
	 * Counts the pixels the list has moved up since scrolling began; slideInList resets it to 0
	 * when it finishes.
	 */
	static int scrollOffset = 0;
	/**
	 * Holds 0 while the bars open and the list scrolls, and 1 while the bars close.
	 */
	static int transitionState = 0;
		//-----当前打出第几个字
	private static int charIndex;
	//-----当前字体输出到第几行
	private static byte visibleLines;
	//-----当前第几页
	private static byte pageIndex;
	//----------是否保持现状,下次setText设置完成之后,显示全部的文字
	private static boolean keepPage;
	//-------------文本分行、分页放在这里
	private static String[][] pages;
	public static byte resetCounter = 0;
	//------------------
	public final static String NEXT_PAGE_MARK = "下一页";
	//-----用于排版分析的时候记录当前文字样式
	static int styleCode;
	//-----------排版功能相关
	//遇到排版符后置为true,遇到空格时置为false
	static boolean wrapPending ;
	static public void clearWrapPending(boolean newText)
	{
		wrapPending = false;
	}
	/**
	 * Reports whether a style control character seen by the last wrapText call has not yet been
	 * followed by a space.
	 */
	static public boolean isWrapPending()
	{
		return wrapPending;
	}
	//-----------------------------------
		//---------清空文字及滚动状态
	public static void resetState()
	{
		// Drops the current layout so the next draw method re-wraps its text argument, and rewinds
		// drawTimedText so that ids count again from 1.
		setKeepPage(false);
		slideOffset = 0;
		sequenceId = 0;
	}

	//----------逐字打出一段文字
	public static void drawTypedText( Graphics g, String text, int color, int x, int y, int w, int h)
	{
		//---------如果没有设置过文字，则设置一下
		if(pages==null)
		{
			// The text, w and h arguments are only used here; while pages exist, later calls keep
			// showing the old layout whatever string they pass.
			setText(text, w ,h);
		}

		//---------将打出来的字符数,转换为完整的字符数
		int drawedChars = charIndex/CHAR_STEP;
		//-------
		g.setFont(Theme.defaultFont);
		g.setColor(color);
		// Lines before visibleLines are fully revealed; the loop breaks at the line that is still
		// being typed.
		for(int i=0;i<pages[pageIndex].length;i++)
		{
			if(i<visibleLines)
			{
				g.drawString( pages[pageIndex][i], x, y+Theme.lineHeight*i, Graphics.LEFT|Graphics.TOP);
			}
			else break;
		}
		//--------画已经完整打出来的字符
		if(visibleLines<pages[pageIndex].length)
		{
			if(drawedChars>0)
			{
				// Draws the partial line: the first drawedChars characters of the line currently
				// being typed.
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x, y + Theme.lineHeight*visibleLines, Graphics.LEFT|Graphics.TOP);
			}

			//---------判断有没有下一个字符，或者换到下一行
			if(drawedChars<pages[pageIndex][visibleLines].length() )
			{
				// Reveals one more character per call (CHAR_STEP is 1); a line of L characters
				// takes L+1 calls, the last one moving on to the next line.
				charIndex++;
			}
			else
			{
				charIndex = 0;
				visibleLines++;
			}
		}

	}


	//----------画不同颜色边的文字
	public static void drawOutlinedTyped( Graphics g, String text, int color, int outlineColor, int x, int y, int w, int h)
	{
		//---------如果没有设置过文字，则设置一下
		if(pages==null)
		{
			setText(text, w ,h);
		}

		//---------将打出来的字符数,转换为完整的字符数
		int drawedChars = charIndex/CHAR_STEP;
		//-------
		g.setFont(Theme.defaultFont);
		g.setColor(color);
		for(int i=0;i<pages[pageIndex].length;i++)
		{
			if(i<visibleLines)
			{
				drawOutlinedString( g, pages[pageIndex][i], x, y+Theme.lineHeight*i, color, outlineColor, Graphics.LEFT|Graphics.TOP);
			}
			else break;
		}
		//--------画已经完整打出来的字符
		if(visibleLines<pages[pageIndex].length)
		{
			if(drawedChars>0)
			{
				g.setColor(outlineColor);
				// Draws the outline colour one pixel left, right, down and up, then the fill
				// colour on top, matching what drawOutlinedString does for the finished lines.
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x+1, y + Theme.lineHeight*visibleLines, Graphics.LEFT|Graphics.TOP);
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x-1, y + Theme.lineHeight*visibleLines, Graphics.LEFT|Graphics.TOP);
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x, y + Theme.lineHeight*visibleLines+1, Graphics.LEFT|Graphics.TOP);
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x, y + Theme.lineHeight*visibleLines-1, Graphics.LEFT|Graphics.TOP);
				g.setColor(color);
				g.drawSubstring( pages[pageIndex][visibleLines], 0, drawedChars, x, y + Theme.lineHeight*visibleLines, Graphics.LEFT|Graphics.TOP);
			}

			//---------判断有没有下一个字符，或者换到下一行
			if(drawedChars<pages[pageIndex][visibleLines].length() )
			{
				charIndex++;
			}
			else
			{
				charIndex = 0;
				visibleLines++;
			}
		}

	}

	//----------一次画出当前页的全部文字
	public static void drawPageText( Graphics g, String text, int color, int x, int y, int w, int h)
	{
		//---------如果没有设置过文字，则设置一下
		if(pages==null)
		{
			setText(text, w ,h);
		}

		//-------
		visibleLines = (byte) pages[pageIndex].length;
		g.setFont(Theme.defaultFont);
		g.setColor(color);
		for(int i=0;i<pages[pageIndex].length;i++)
		{
			if(i<visibleLines)
			{
				g.drawString( pages[pageIndex][i], x, y+Theme.lineHeight*i, Graphics.LEFT|Graphics.TOP);
			}
			else break;
		}

	}

		//-----------设置一段文字显示，参数依次为：文字、宽度，高度
	public static void setText(String str, int w, int h)
	{
		// h/lineHeight is the number of rows per page and must be at least 1, or the modulo in
		// paginate divides by zero; a 60-pixel box with a 14-pixel font holds 4 rows.
		pages = paginate(wrapText(str, Theme.defaultFont, w), h/Theme.lineHeight);
		pageIndex = 0;
		visibleLines = 0;
		charIndex = 0;
		// keepPage, set through setKeepPage(true), makes the first page appear complete instead of
		// typed, and is consumed here.
		if(keepPage) revealPage();
		keepPage = false;
		resetCounter = 0;
	}
	//---将当前页完整打印出来
	public static void revealPage()
	{
		visibleLines = (byte)pages[pageIndex].length;
	}

	//-----判断当前页是否已经被完整输出
	public static boolean isPageDrawn()
	{
		// Returns true once every line of the page is shown; the typing methods reach this one
		// call after the last character of the last line appears.
		return visibleLines>=pages[pageIndex].length;
	}

	//----切换到下一页,若返回true则说明换到新的一页了,否则表示后面已经没有其他页了。
	public static boolean nextPage()
	{
		// Needs pages to be laid out; with pages null this and the other paging methods throw
		// NullPointerException.
		if(pageIndex<pages.length-1)
		{
			pageIndex++;
			// Typing restarts from the top of the new page.
			charIndex = 0;
			visibleLines = 0;
			return true;
		}
		else return false;
	}

	//----页面向前翻一页
	public static void previousPage()
	{
		if(pageIndex>0)
		{
			pageIndex--;
			charIndex = 0;
			visibleLines = 0;
		}
	}
	//-------判断后面是否还有文字
	public static boolean hasNextPage()
	{
		if(pageIndex<pages.length-1)
		{
			return true;
		}
		else return false;
	}

	//-----清空排版结果;若keep为true,下次setText之后直接显示整页文字
	public static void setKeepPage( boolean keep)
	{
		// Clearing pages is what makes the next drawTypedText, drawOutlinedTyped or drawPageText
		// call run setText with its own arguments.
		pages = null;
		keepPage = keep;
	}

	//------划分文本为多个页面
	public final static String[][] paginate( String[] strArray, int linesPerPage )
	{
		//------将文本数组切割成多个页，如果文本中出现了下一页标志，则立刻换页
		int lineCounter = 0;
		// The first pass only counts pages so the array can be sized; the second pass repeats the
		// same break rules to fill it, so the two passes must stay in step.
		int pageCount = 0;
		for(int i=0;i<strArray.length;i++)
		{
			//---------如果这行是下一页标记,则判断一下,当前页已经有了内容,如果没有内容是不需要换页的
			if(strArray[i].equals(NEXT_PAGE_MARK) )
			{
				//-----如果前面有文字,才需要换页,打印一个空行是没有意义的
				if(lineCounter!=0)
				{
					pageCount++;
					lineCounter = 0;
				}
			}
			else
			{
				lineCounter++;
				//------如果到了底行,就换页,或者到了最后一行了,也要换页
				if(lineCounter%linesPerPage==0||i==strArray.length-1)
				{
					pageCount++;
					lineCounter = 0;
				}
			}

		}
		// Guarantees at least one page, so textPages[0] is always an indexable slot.
		if(pageCount==0) pageCount = 1;

		Vector vec = new Vector();
		String[][] textPages = new String[pageCount][];
		lineCounter = 0;
		pageCount = 0;
		for(int i=0;i<strArray.length;i++)
		{
			if(strArray[i].equals(NEXT_PAGE_MARK) )
			{
				if(lineCounter!=0)
				{
					// A page mark closes the page even when it holds fewer than linesPerPage
					// lines.
					textPages[pageCount] = new String[vec.size()];
					vec.copyInto( textPages[pageCount] );
					vec.removeAllElements();
					pageCount++;
					lineCounter = 0;
				}
			}
			else
			{
				lineCounter++;
				vec.addElement(strArray[i]);
				//------如果到了底行,就换页,或者到了最后一行了,也要换页
				if(lineCounter%linesPerPage==0||i==strArray.length-1)
				{
					//--------创建小数组
					textPages[pageCount] = new String[vec.size()];
					vec.copyInto( textPages[pageCount] );
					vec.removeAllElements();
					pageCount++;
					lineCounter = 0;
				}
			}
		}
		System.gc();
		return textPages;
	}

	//-----获取当前文字样式
	public static int getStyleCode()
	{
		// Returns the style code of the last style control character that wrapText saw; it keeps
		// its value across calls until another such character is found.
		return styleCode;
	}

	//-----------------
	//----文本自动换行-------
	//------------------
	public final static String[] wrapText( String str, Font font, int lineWidth )
	{
		if( str == null ) return null;

		// Widens any narrower line to one full-width character; otherwise a character wider than
		// the line at the start of a line would leave i at 0 and add empty lines without end.
		if( lineWidth < font.charWidth('哈') )
		{
			lineWidth = font.charWidth('哈');
		}

		int i = 0;
		int offset = 0;
		Vector lineVector = new Vector();

		// i indexes the unconsumed rest of str, and offset is the pixel width of its first i
		// characters; each break moves the text before i into lineVector and restarts both at 0.
		while( str.length() > i )
		{
			char c = str.charAt(i);
			if( c == ' ' )
			{
				// A space clears the style-change flag that the control-character case sets.
				wrapPending = false;
			}
			switch( c )
			{
				//-------有多行文字的处理
				case '\n':		// 换行
					// A newline emits the text so far as a line, even an empty one, and drops the
					// newline itself.
					lineVector.addElement( str.substring( 0, i ) );
					str = str.substring( i+1 );
					i = 0;
					offset = 0;
					continue;
				//--------换页,加上换页符,就不关心这行的其他内容了
				case '\f':		// 换页
					// Deletes the form feed and queues the page mark without ending the current
					// line, so characters already scanned on this line stay in str and follow the
					// mark.
					StringBuffer strBuff = new StringBuffer( str );
					strBuff.deleteCharAt( i );
					str = strBuff.toString();
					lineVector.addElement( NEXT_PAGE_MARK );
					continue;
				case '\r':		//忽略回车符
					// Removed characters are not measured; continue rescans index i, which now
					// holds the next character.
					strBuff = new StringBuffer( str );
					strBuff.deleteCharAt( i );
					str = strBuff.toString();
					continue;
				// 以下是有关文字特效排版的指令
				case '\t':		//替换为两个全角空格
					strBuff = new StringBuffer( str );
					strBuff.deleteCharAt( i );
					// Two ideographic spaces replace the tab; because i is not advanced, they are
					// then measured like normal text.
					strBuff.insert( i, "\u3000\u3000" );
					str = strBuff.toString();
					continue;
				case '\b':
					strBuff = new StringBuffer( str );
					strBuff.deleteCharAt( i );
					str = strBuff.toString();
					continue;
				//--------排版符
				case 0x01:
				case 0x02:
				case 0x03:
				case 0x04:
				case 0x05:
				case 0x06:
				case 0x07:
				case 0x0b:
				case 0x0e:
				case 0x0f:
				case 0x11:
					// Style control characters are removed from the text and recorded in
					// styleCode; four of them map to different code values.
					str = str.substring( 0, i ) + str.substring( i+1 );
					if(c==0x01) styleCode = 0x01;
					if(c==0x02) styleCode = 0x02;
					if(c==0x03) styleCode = 0x03;
					if(c==0x04) styleCode = 0x04;
					if(c==0x05) styleCode = 0x05;
					if(c==0x06) styleCode = 0x06;
					if(c==0x07) styleCode = 0x07;
					if(c==0x0b) styleCode = 0x0d;
					if(c==0x0f) styleCode = 0x11;
					if(c==0x11) styleCode = 0x15;
					if(c==0x0e) styleCode = 0x10;

					// The width check uses the font width of the control character; if it does not
					// fit, the text before it becomes a line.
					if( offset + font.charWidth( c ) > lineWidth )
					{
						lineVector.addElement( str.substring( 0, i ) );
						str = str.substring( i );
						offset = 0;
						i = 0;
					}
					wrapPending = true;
					continue;
			}

			//---检查当前文字，如果当前行还够多打一个字，就继续打,否则在此处断行
			if( offset + font.charWidth( c ) > lineWidth )
			{
				// Breaks before c, which moves to the start of the next line and is measured again
				// there.
				lineVector.addElement( str.substring( 0, i ) );
				str = str.substring( i );
				offset = 0;
				i = 0;
			}
			else
			{
				offset += font.charWidth( c );
				i++;
			}

		}
		// The remainder, possibly empty, is always added as the last line, so the result has at
		// least one element; text ending in a newline gets a trailing empty line.
		lineVector.addElement( str );
		String[] line = new String[lineVector.size()];
		lineVector.copyInto( line );
		return line;
	}
	/**
	 * 其它辅助方法
	 */
	public static void drawOutlinedString( Graphics g, String text, int x, int y, int textColor, int outlineColor, int anchor )
	{
		if(x==-1)
		{
			// An x of -1 centres the text across the screen width.
			x = (Theme.SCREEN_WIDTH-Theme.defaultFont.stringWidth( text ))/2;
		}
		g.setFont( Theme.defaultFont );
		// Resets the clip to the whole screen, replacing any clip the caller set.
		g.setClip( 0, 0, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT);
		// A negative outline colour such as -1 skips the four offset copies; black (0) still draws
		// them.
		if(outlineColor>=0)
		{
			g.setColor( outlineColor );
			g.drawString( text, x+1, y, anchor );
			g.drawString( text, x-1, y, anchor );
			g.drawString( text, x, y+1, anchor );
			g.drawString( text, x, y-1, anchor );
		}
		g.setColor( textColor );
		g.drawString( text, x, y, anchor );
	}
	/**
	 * Draws the same outline as drawOutlinedString, but always anchored left-top and without the
	 * -1 centring.
	 */
	public static void drawShadowedString( Graphics g, String text, int x, int y, int textColor, int outlineColor )
	{
		g.setFont( Theme.defaultFont );
		g.setClip( 0, 0, Theme.SCREEN_WIDTH, Theme.SCREEN_HEIGHT);
		if(outlineColor>=0)
		{
			g.setColor( outlineColor );
			g.drawString( text, x+1, y, Graphics.LEFT|Graphics.TOP );
			g.drawString( text, x-1, y, Graphics.LEFT|Graphics.TOP );
			g.drawString( text, x, y+1, Graphics.LEFT|Graphics.TOP );
			g.drawString( text, x, y-1, Graphics.LEFT|Graphics.TOP );
		}
		g.setColor( textColor );
		g.drawString( text, x, y, Graphics.LEFT|Graphics.TOP );
	}
	public static void drawSoftKeys(Graphics g, String left, String right)
	{
		// Places the left label 3 pixels from the left edge and the right label 2 pixels from the
		// right, both on the last text row; a null label is skipped.
		if(left!=null) drawOutlinedString(
				g, left, 3, Theme.SCREEN_HEIGHT-Theme.lineHeight, 0xedffa4, 0x611700, Graphics.LEFT|Graphics.TOP);
		if(right!=null) drawOutlinedString(
				g, right, Theme.SCREEN_WIDTH-Theme.defaultFont.stringWidth(right)-2, Theme.SCREEN_HEIGHT-Theme.lineHeight, 0xedffa4, 0x611700, Graphics.LEFT|Graphics.TOP);
	}
	//----------分页列表
	static int listPage = 0;
	static int listPageCount;
	public static void drawPagedList( Graphics g, String[] list, int x, int y, Image bakImg, Image drawImg )
	{
		//------计算一页有多少行的代码,y为起始输出y坐标,2为行距
		int linesPerPage = (Theme.SCREEN_HEIGHT-y)/(Theme.lineHeight+2)-1;
		// Divides rounding up: 15 entries at 7 per page give 3 pages.
		listPageCount = (list.length%linesPerPage==0)?(list.length/linesPerPage): list.length/linesPerPage+1;
		int lines;
		// The last page holds only the remainder: page index 2 of those 15 entries shows 15-14 = 1
		// entry.
		if((listPage+1)*linesPerPage>=list.length) lines = list.length-linesPerPage*listPage;
		else lines = linesPerPage;
		GameScreen.drawBackdrop(g, 0);
		if(bakImg!=null) GameScreen.drawImageAt(g, bakImg, 0, 0);
		if(drawImg!=null) GameScreen.drawImageAt(g, drawImg, 0, 0);
		g.setFont(Theme.defaultFont);

		for(int i=0; i<lines;i++)
		{
			g.setColor(0xffffff);
			g.drawString(list[i+listPage*linesPerPage], x, y+i*(Theme.lineHeight+2), Graphics.TOP|Graphics.HCENTER);
		}
		// Shows the 1-based page number over the page count.
		drawSoftKeys(g, (listPage+1)+"/"+listPageCount, "返回");

	}
	public static void prevListPage()
	{
		if(listPage>0) listPage--;
	}
	public static void nextListPage()
	{
		// Bounded by listPageCount from the most recent drawPagedList, so it has no effect before
		// the first draw, while the count is still 0.
		if(listPage<listPageCount-1) listPage++;
	}
	public static void resetListPage()
	{
		listPage = 0;
	}

	//-----------菜单绘制相关
		//------------菜单的定义---------------
	private static int listCursor = 0;
	/**
	 * listOffset is the first entry in the menu window and listCursor is the highlighted row
	 * within it; their sum is the selected entry.
	 */
	private static int listOffset = 0;
	private static boolean scrollUpPending = false;
	private static boolean scrollDownPending = false;
	public static void drawMenu( Graphics g, String[] name, int[] range, String[] effect, int x, int y, int w, int maxOption )
	{
		if(name==null) return;
		// maxOption is the window height in rows, capped at the entry count so short menus shrink.
		if(name.length<maxOption) maxOption = name.length;
		GameScreen.drawPanel(g, x, y, w, maxOption*(Theme.lineHeight+4)+4, 0xffffff, 0x634324);
		// Draws the highlight panel behind the cursor row; rows are lineHeight+4 pixels tall.
		GameScreen.drawPanel( g, x+2, y+2+listCursor*(Theme.lineHeight+4), w-9, Theme.lineHeight+4, 0xf7d43d, 0x8c8000);
		for(int i=0;i<maxOption;i++)
		{
			if(name!=null)
			{
				if(i==listCursor) drawOutlinedString( g, name[i+listOffset], x+5, y+4+i*(Theme.lineHeight+4),
						0xedffa4, 0x611700, Graphics.LEFT|Graphics.TOP);
				else drawOutlinedString( g, name[i+listOffset], x+5, y+4+i*(Theme.lineHeight+4),
						0xcbbe00, 0x611700, Graphics.LEFT|Graphics.TOP);
			}
			if(range!=null)
			{
				// The number is right-aligned 10 pixels from the panel's right edge, leaving room
				// for the scroll bar; effect text below uses the same spot, so passing both draws
				// them over each other.
				if(i==listCursor) drawOutlinedString( g, String.valueOf(range[i+listOffset]), x+w-10-Theme.defaultFont.stringWidth( String.valueOf(range[i+listOffset])), y+4+i*(Theme.lineHeight+4),
						0xedffa4, 0x611700, Graphics.LEFT|Graphics.TOP);
				else drawOutlinedString( g, String.valueOf(range[i+listOffset]), x+w-10-Theme.defaultFont.stringWidth( String.valueOf(range[i+listOffset])), y+4+i*(Theme.lineHeight+4),
						0xcbbe00, 0x611700, Graphics.LEFT|Graphics.TOP);
			}
			if(effect!=null)
			{
				if(i==listCursor) drawOutlinedString( g, effect[i+listOffset], x+w-10-Theme.defaultFont.stringWidth( effect[i+listOffset]), y+4+i*(Theme.lineHeight+4),
						0xedffa4, 0x611700, Graphics.LEFT|Graphics.TOP);
				else drawOutlinedString( g, effect[i+listOffset], x+w-10-Theme.defaultFont.stringWidth( effect[i+listOffset]), y+4+i*(Theme.lineHeight+4),
						0xcbbe00, 0x611700, Graphics.LEFT|Graphics.TOP);
			}
			g.setColor(0xffffff);
			g.drawLine(x+4, y+(i+1)*(Theme.lineHeight+4), x+w-4, y+(i+1)*(Theme.lineHeight+4));
		}
		//-------画右边的滚动条
		g.setColor(0x051416);
		// The scroll bar track spans all visible rows, and the thumb is placed and sized in
		// proportion to the entries: 10 entries, 5 rows and a 14-pixel font give a 90-pixel track,
		// a 9-pixel thumb and, for entry 4, a thumb offset of 36.
		g.fillRect(x+w-5, y+2, 2, maxOption*(Theme.lineHeight+4) );
		g.setColor(0xa4a500);
		g.fillRect(x+w-5, y+2+(listOffset+listCursor)*maxOption*(Theme.lineHeight+4)/name.length, 2, maxOption*(Theme.lineHeight+4)/name.length );
		//------向上滚动,光标在顶端时offset向上移动
		if(scrollUpPending)
		{
			// Requests are applied after drawing, so a move shows on the next frame; on the top
			// row the window scrolls up instead, stopping at entry 0.
			if(listCursor>0) listCursor--;
			else if(listCursor==0&&listOffset>0) listOffset--;
			scrollUpPending = false;
		}
		//------向下滚动,光标在底端时offset向下移动
		if(scrollDownPending)
		{
			// On the bottom row the window scrolls down until the last entry is selected.
			if(listCursor<maxOption-1) listCursor++;
			else if(listCursor==maxOption-1&&listOffset+listCursor<name.length-1) listOffset++;
			scrollDownPending = false;
		}

	}
	//--------------滚动请求,在下次绘制菜单时处理
	public static void requestScrollUp()
	{
		// Holds only one pending step per direction, so several requests before the next drawMenu
		// count as one.
		scrollUpPending = true;
	}
	public static void requestScrollDown()
	{
		scrollDownPending = true;
	}
	public static void resetListScroll()
	{
		// Selects entry 0 again; call this before showing a different menu so the window fits its
		// entries.
		listCursor = 0;
		listOffset = 0;
	}

	public static int getSelectedIndex()
	{
		return listOffset+listCursor;
	}
	//----------使用一个字符串,以subString为断点,拆分成多个字符串--------
	public final static String[] splitByString( String inString, String subString)
	{
		Vector lineVector = new Vector();
		int offset = 0;
		int position = 0;
		int totalLength = inString.length();
		while(position<=totalLength)
		{
			// Near the end no full match fits, so the rest after the last break becomes the final
			// piece; "a,b,,c" split on "," gives a, b, empty, c, and a trailing separator yields a
			// trailing empty piece. subString must not be empty, since a zero-length match never
			// advances position.
			if(position+subString.length()>totalLength)
			{
				lineVector.addElement( inString.substring(offset));
				break;
			}
			if(inString.substring( position, position+subString.length()).equals(subString) )
			{
				lineVector.addElement( inString.substring(offset, position));
				position+=subString.length();
				offset = position;
			}
			else
			{
				position++;
			}
		}
		String[] line = new String[lineVector.size()];
		lineVector.copyInto( line );
		return line;
	}
	//----------按固定长度,拆分成多个字符串--------
	public final static String[] splitByLength( String inString, int length)
	{
		Vector lineVector = new Vector();
		int offset = 0;
		int position = 0;
		int totalLength = inString.length();
		while(position<=totalLength)
		{
			// Alternates between jumping position ahead by length and cutting off the piece that
			// jump covered; "abcde" with length 2 gives ab, cd, e.
			if(position-offset>=length)
			{
				lineVector.addElement( inString.substring(offset, position));
				offset = position;
			}
			else
			{
				position = position + length;
			}
			// Adds the short tail once position passes the end; offset==0 lets an empty or short
			// string give a single piece, and an exact multiple adds no empty tail. length must be
			// at least 1.
			if(position>totalLength && (offset<totalLength || offset==0))
			{
				lineVector.addElement( inString.substring(offset, totalLength));
			}

		}
		String[] line = new String[lineVector.size()];
		lineVector.copyInto( line );
		return line;
	}
	//-------多行文本效果,divider越大文字移动越慢
	static int sequenceId = 0;
	public static void drawTimedText( Graphics g, String str, int x, int y, int w, int h,
			//--------当前这次文字输出的id , id为-1时 , sequenceId设为999
			int color, int divider, int id)
	{
		// An id of -1 forces sequenceId to 999 on each call, so a finished pass never matches it
		// and the text scrolls again from the bottom.
		if(id==-1) sequenceId = 999;
		// A run with a given id stops once finished passes have counted sequenceId up to that id;
		// after resetState sets sequenceId to 0, the first text should use id 1.
		if(sequenceId==id) return;
		// 剪裁文字区域
		g.setClip( x, y, w, h );
		// 向上滑动 (slideOffset为负值)
		slideOffset = slideOffset - 1;
		// 画上新的文字
		// (y + h + slideOffset/divider): 文字从剪裁区的底端开始向上卷动
		drawTypedText (g, str, color, x, y + h + slideOffset/divider,
			//------需要保证,文本整体高度>=剪裁区域,否则会重复绘制
			w, (str.length()/(w/Theme.lineHeight) + 1)*Theme.lineHeight );
		//---------判断是否已经画完,是否滚动到顶部?
		//y+h+slideOffset/divider+Theme.lineHeight*visibleLines表示当前已经画到的位置
		if(y+h+slideOffset/divider+Theme.lineHeight*visibleLines<y)
		{
			// The pass is finished when the bottom of the revealed lines rises above the box top;
			// with y 20, h 60, divider 2 and 3 lines of 14 pixels, that happens when slideOffset
			// reaches -206. The layout is kept, so a new string needs resetState first.
			slideOffset = 0;
			sequenceId++;
		}
	}
	public static boolean isSlideDone()
	{
		// Returns true before the first frame of a run, after a pass finishes and after
		// resetState, since only these leave slideOffset at 0.
		if(slideOffset==0) return true;
		else return false;
	}
}

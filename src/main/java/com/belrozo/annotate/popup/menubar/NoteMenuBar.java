/*
 * A sticky-note menu bar built on CommonTextMenuBar. It supplies the layout, a fixed palette of
 * eight background colors, the color popup's span count and the default color. The color it reads
 * and changes is the config saver's background-color LiveData, not a value held here.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class NoteMenuBar extends CommonTextMenuBar implements
		View.OnClickListener {

	/**
	 * Same ARGB value as COLOR_YELLOW, so the default matches the yellow palette entry.
	 */
	public static final int DEFAULT_COLOR = 0xffffeb99;

	public final static int COLOR_BLUE = 0xff99beff;
	public final static int COLOR_PURPLE = 0xffcfb2ff;
	public final static int COLOR_ORANGE = 0xfffec699;
	public final static int COLOR_GREEN = 0xffb8e0b8;
	public final static int COLOR_YELLOW = 0xffffeb99;
	public final static int COLOR_RED = 0xfff7a1a1;
	public final static int COLOR_WHITE = 0xfff5f5f5;
	public final static int COLOR_BLACK = 0xff444b53;

	/**
	 * Each row is {ARGB color, selector drawable, accessibility string}; the row order is the
	 * order the colors are listed in.
	 */
	public final static int[][] sColorLists = new int[][] {

		{ COLOR_BLUE, R.drawable.zm_whiteboard_note_color_blue_selector,
				R.string.zm_whiteboard_accessibility_color_blue_289013 },
		{ COLOR_BLACK, R.drawable.zm_whiteboard_note_color_black_selector,
				R.string.zm_whiteboard_accessibility_color_black_289013 },
		{ COLOR_WHITE, R.drawable.zm_whiteboard_note_color_white_selector,
				R.string.zm_whiteboard_accessibility_color_white_289013 },
		{ COLOR_GREEN, R.drawable.zm_whiteboard_note_color_green_selector,
				R.string.zm_whiteboard_accessibility_color_green_289013 },
		{ COLOR_YELLOW, R.drawable.zm_whiteboard_note_color_yellow_selector,
				R.string.zm_whiteboard_accessibility_color_yellow_289013 },
		{ COLOR_ORANGE, R.drawable.zm_whiteboard_note_color_orange_selector,
				R.string.zm_whiteboard_accessibility_color_orange_289013 },
		{ COLOR_RED, R.drawable.zm_whiteboard_note_color_red_selector,
				R.string.zm_whiteboard_accessibility_color_red_289013 },
		{ COLOR_PURPLE, R.drawable.zm_whiteboard_note_color_purple_selector,
				R.string.zm_whiteboard_accessibility_color_purple_289013 }, };

	public NoteMenuBar(Context context, NoteConfigSaver configSaver) {
		super(context, configSaver);
	}

	@Override
	public int getDefaultColor() {
		return DEFAULT_COLOR;
	}

	/**
	 * Builds a new list on every call, with one CommonPopupModel per table row in table order and
	 * the three columns passed as they stand.
	 */
	@Override
	public List<CommonPopupModel> getColorLists() {
		List<CommonPopupModel> colorList = new ArrayList<CommonPopupModel>();
		for (int i = 0; i < sColorLists.length; i++) {
			colorList.add(new CommonPopupModel(sColorLists[i][0],
					sColorLists[i][1], sColorLists[i][2]));
		}

		return colorList;
	}


	/**
	 * Columns in the color popup; the eight palette entries fill two rows of four.
	 */
	@Override
	public int getColorPopupSpanCount() {
		return 4;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.zm_whiteboard_note_menu;
	}

	@Override
	public MutableLiveData<Integer> getColorLiveData() {
		return configSaver.mBgColorLiveData;
	}
}

/*
 * A menu bar for shapes that picks a fill mode and a color, and swaps its three fill icons to
 * match the shape type. A fill-mode click highlights one icon through setFillMode and sends the
 * mode code to setShapeTransparency on the AnnoUIControllerMgr. setType only changes the icon
 * images, using one of four per-shape tables. Color picks go to setShapeColor.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.videomeetings.R;

public class ShapeMenuBar extends CommonSimpleMenuBar implements
		View.OnClickListener {

	/**
	 * Mode codes are sent unchanged to setShapeTransparency and also match the row indexes of the
	 * shape tables.
	 */
	public static final int OUTLINE = 0;
	public static final int SEMI_FILLED = 1;
	public static final int FILLED = 2;

	public ImageView mIvOutline;
	public ImageView mIvSemiFilled;
	public ImageView mIvFilled;

	public int mColor;

	/**
	 * Rows are ordered by mode, so row i holds mode i; setType reads only column 1 and depends on
	 * this order.
	 */
	public final static int[][] sCircleFillModeMap = new int[][]{
		{OUTLINE, R.drawable.zm_whiteboard_circle_outline_selector},
		{SEMI_FILLED, R.drawable.zm_whiteboard_circle_semi_filled_selector},
		{FILLED, R.drawable.zm_whiteboard_circle_filled_selector}
	};

	public final static int[][] mTriangleFillModeMap = new int[][]{
		{OUTLINE, R.drawable.zm_whiteboard_triangle_outline_selector},
		{SEMI_FILLED, R.drawable.zm_whiteboard_triangle_semi_filled_selector},
		{FILLED, R.drawable.zm_whiteboard_triangle_filled_selector}
	};

	public final static int[][] sRectangleFillModeMap = new int[][]{
		{OUTLINE, R.drawable.zm_whiteboard_rectangle_outline_selector},
		{SEMI_FILLED, R.drawable.zm_whiteboard_rectangle_semi_filled_selector},
		{FILLED, R.drawable.zm_whiteboard_rectangle_filled_selector}
	};

	public final static int[][] sDiamondFillModeMap = new int[][]{
		{OUTLINE, R.drawable.zm_whiteboard_diamond_outline_selector},
		{SEMI_FILLED, R.drawable.zm_whiteboard_diamond_semi_filled_selector},
		{FILLED, R.drawable.zm_whiteboard_diamond_filled_selector}
	};

	public ShapeMenuBar(Context context) {
		super(context);
		init(context);
	}

	public interface OnShapeChangeListener {
		public void onShapeFillModeChange(int fillmode);

		public void onShapeColorChange(int color);
	}

	private void init(Context context) {
		View root = getContentView();
		mIvOutline = (ImageView) root.findViewById(R.id.ivOutline);
		mIvSemiFilled = (ImageView) root.findViewById(R.id.ivSemiFilled);
		mIvFilled = (ImageView) root.findViewById(R.id.ivFilled);

		if (null != mIvOutline) {
			mIvOutline.setOnClickListener(this);
		}
		if (null != mIvSemiFilled) {
			mIvSemiFilled.setOnClickListener(this);
		}
		if (null != mIvFilled) {
			mIvFilled.setOnClickListener(this);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.zm_whiteboard_shape_menu;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Each branch sets its own mode before use; a click on any other view returns after the
		// base handling and changes nothing.
		int fillmode = OUTLINE;
		ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
		if (view == mIvOutline) {
			fillmode = OUTLINE;
			setFillMode(fillmode);
			// The highlight changes even when no manager exists; only the controller call is
			// skipped.
			if (annoMgr == null)
				return;
		} else if (view == mIvFilled) {
			fillmode = FILLED;
			setFillMode(fillmode);
			if (annoMgr == null)
				return;
		} else if (view == mIvSemiFilled) {
			fillmode = SEMI_FILLED;
			setFillMode(fillmode);
			if (annoMgr == null)
				return;
		} else {
			return;
		}

		AnnoUIControllerMgr uiControllerMgr = annoMgr
				.getAnnoUIControllerMgr();
		uiControllerMgr.setShapeTransparency(fillmode);
	}

	/**
	 * Marks at most one fill icon as selected; a code outside 0..2 clears all three.
	 */
	public void setFillMode(int fillmode) {
		if (null != mIvFilled) {
			mIvFilled.setSelected(fillmode == FILLED);
		}
		if (null != mIvOutline) {
			mIvOutline.setSelected(fillmode == OUTLINE);
		}
		if (null != mIvSemiFilled) {
			mIvSemiFilled.setSelected(fillmode == SEMI_FILLED);
		}
	}

	/**
	 * Type codes map 1 to rectangle, 2 to circle, 3 to diamond and 4 to triangle; for example,
	 * setType(3) loads the diamond outline, semi-filled and filled drawables. The icons' selected
	 * state is left unchanged.
	 */
	public void setType(int type) {
		int[][] typeMap = new int[3][2];
		switch (type) {
		case 1:
			typeMap = sRectangleFillModeMap;
			break;
		case 2:
			typeMap = sCircleFillModeMap;
			break;
		case 3:
			typeMap = sDiamondFillModeMap;
			break;
		case 4:
			typeMap = mTriangleFillModeMap;
			break;
		default:
		}

		if (null != mIvOutline) {
			mIvOutline.setImageResource(typeMap[0][1]);
		}
		if (null != mIvSemiFilled) {
			mIvSemiFilled.setImageResource(typeMap[1][1]);
		}
		if (null != mIvFilled) {
			mIvFilled.setImageResource(typeMap[2][1]);
		}
	}

	@Override
	public void onColorPopupSelected(int color) {
		ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
		if (null == annoMgr) {
			return;
		}
		AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
		uiControllerMgr.setShapeColor(color);
	}
}

/*
 * A menu bar for freehand drawing with three thickness icons and a color hook. A click on an icon
 * highlights only that icon through setThickness. It then sends the matching code (THIN 0, REGULAR
 * 1, THICK 2) to setScribbleThickness on the AnnoUIControllerMgr. Color picks go to
 * setScribbleColor.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.videomeetings.R;

public class ScribbleMenuBar extends CommonSimpleMenuBar implements View.OnClickListener {
	/**
	 * These codes both choose the highlighted icon and are sent unchanged to the controller.
	 */
	public static final int THIN = 0;
	public static final int REGULAR = 1;
	public static final int THICK = 2;
	

	public ImageView mIvThin;
	public ImageView mIvRegular;
	public ImageView mIvThick;
	public OnScribbleChangeListener mListener;
	
	public ScribbleMenuBar(Context context) {
		super(context);
		init(context);
	}
	
	public void setListener(OnScribbleChangeListener listener) {
		mListener = listener;
	}
	
	/**
	 * Marks at most one icon as selected; a value outside 0..2 clears all three.
	 */
	public void setThickness(int thickness) {
		if(null != mIvThick) {
			mIvThick.setSelected(thickness == THICK);
		}
		if(null != mIvThin) {
			mIvThin.setSelected(thickness == THIN);
		}
		if(null != mIvRegular) {
			mIvRegular.setSelected(thickness == REGULAR);
		}
	}
	
	/**
	 * Finds the three thickness icons and routes their clicks here; a missing icon simply gets no
	 * listener.
	 */
	private void init(Context context) {
		View root = getContentView();
		mIvThin = (ImageView) root.findViewById(R.id.ivThin);
		mIvRegular = (ImageView) root.findViewById(R.id.ivRegular);
		mIvThick = (ImageView) root.findViewById(R.id.ivThick);
		
		if(null != mIvThin) {
			mIvThin.setOnClickListener(this);
		}
		if(null != mIvRegular) {
			mIvRegular.setOnClickListener(this);
		}
		if(null != mIvThick) {
			mIvThick.setOnClickListener(this);
		}
		
	}

	
	@Override
	public int getLayoutId() {
		return R.layout.zm_whiteboard_scribble_menu;
	}
	
	@Override
	public void onClick(View view) {
		// The manager is fetched before the base click handling, and thickness starts as THIN,
		// which the first branch relies on.
		ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
		int thickness = THIN;
		super.onClick(view);
		
		// The highlight changes even without a manager, and only the controller call is skipped.
		// Clicks on any other view return after the base handling.
		if(view == mIvThin) {
			setThickness(thickness);
			if (annoMgr == null)
				return;
		} else if(view == mIvThick) {
			thickness = THICK;
			setThickness(thickness);
			if (annoMgr == null)
				return;
		} else if(view == mIvRegular) {
			thickness = REGULAR;
			setThickness(thickness);
			if (annoMgr == null)
				return;
		} else {
			return;
		}

		AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
		uiControllerMgr.setScribbleThickness(thickness);
	}
	
	@Override
	public void onColorPopupSelected(int color) {
		ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
		if(null == annoMgr) {
			return;
		}
		AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
		uiControllerMgr.setScribbleColor(color);
	}
	
	public interface OnScribbleChangeListener {
		public void onScribbleColorChange(int color);
		public void onScribbleThicknessChange(int thickness);

	}
}

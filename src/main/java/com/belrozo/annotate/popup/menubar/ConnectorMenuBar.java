/*
 * A menu bar for connector lines whose three icons open popups for line properties (thickness and
 * dash type), the start arrow head and the end arrow head. Each pick first updates this bar's
 * cached value and, for heads, the icon, then forwards the value to the AnnoUIControllerMgr from
 * ZmAnnotationMgr.getInstance(). The cache changes even when no manager instance exists. Cached
 * values seed each popup's selection the next time it opens, and a color pick is forwarded as a
 * multi-color change.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.menupopup.ArrowPopup;
import com.belrozo.annotate.popup.menupopup.ConnectorPropertyPopup;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import us.zoom.videomeetings.R;

public class ConnectorMenuBar extends CommonSimpleMenuBar implements
		View.OnClickListener {
	
	/**
	 * Icons from the inflated layout; any may be null if the layout lacks its id, and every use
	 * checks for that.
	 */
	public ImageView mIvProperty;
	public ImageView mIvStartPoint;
	public ImageView mIvEndPoint;
	
	/**
	 * Popups are created on the first click that needs them and reused afterwards.
	 */
	public ArrowPopup mStartArrowPopup;
	public ArrowPopup mEndArrowPopup;
	public ConnectorPropertyPopup mPropertyPopup;
	
	/**
	 * Last values picked in the popups or set by the setters; zero until then. They seed each
	 * popup's selection when it reopens.
	 */
	public int mThickness = 0;
	public int mLineType = 0;
	public int mStartHeadType = 0;
	public int mEndHeadType = 0;

	public ConnectorMenuBar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Finds the three icons in the content view and makes this bar their click handler; with no
	 * content view nothing is wired, so no popup can open.
	 */
	private void init(Context context) {
		View root = getContentView();
		if(null == root) {
			return;
		}
		
		mIvProperty = (ImageView) root.findViewById(R.id.ivProperty);
		mIvStartPoint = (ImageView) root.findViewById(R.id.ivStartPoint);
		mIvEndPoint = (ImageView) root.findViewById(R.id.ivEndPoint);
		
		if(null != mIvProperty) {
			mIvProperty.setOnClickListener(this);
		}
		
		if(null != mIvStartPoint) {
			mIvStartPoint.setOnClickListener(this);
		}
		
		if(null != mIvEndPoint) {
			mIvEndPoint.setOnClickListener(this);
		}
		
	}
	
	/**
	 * One popup instance is reused, but a fresh listener is installed on every show and replaces
	 * the previous one.
	 */
	private void showPropertyPopup(Context context, View anchor) {
		if(null == mPropertyPopup) {
			mPropertyPopup = new ConnectorPropertyPopup(context);
		}
		
		mPropertyPopup.setThickness(mThickness);
		mPropertyPopup.setLineType(mLineType);
		// Each callback stores the value locally before the manager check, so the bar keeps the
		// user's choice even without a manager; thickness goes to setLineThickness and line type
		// to setLineDash.
		mPropertyPopup.setListener(new ConnectorPropertyPopup.OnConnectorPropertyChangeListener() {
			
			@Override
			public void onThicknessChange(int thickness) {
				setThickness(thickness);
				ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
				if(null == annoMgr) {
					return;
				}
				AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
				uiControllerMgr.setLineThickness(thickness);
				
			}
			
			@Override
			public void onLineTypeChange(int lineType) {
				setLineType(lineType);
				ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
				if(null == annoMgr) {
					return;
				}
				AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
				uiControllerMgr.setLineDash(lineType);
				
			}
		});
		
		mPropertyPopup.showMenubarPopup(anchor, showLocX, showLocY);
	}
	
	private void showStartPointPopup(Context context, View anchor) {
		if(null == mStartArrowPopup) {
			// true marks the start-head popup; setStartPoint passes the same flag to
			// getToolbarResIdByAligh, so the popup and the icon use the same head set.
			mStartArrowPopup = new ArrowPopup(context, true);
		}
		
		mStartArrowPopup.setSelectedValue(mStartHeadType);
		mStartArrowPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
			
			@Override
			public void onPopupFuncSelect(int func, int color) {
				setStartPoint(func);
				ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
				if(null == annoMgr) {
					return;
				}
				AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
				uiControllerMgr.setLineHeadStart(func);
			}
		});
		
		mStartArrowPopup.showMenubarPopup(anchor, showLocX, showLocY);
	}
	
	private void showEndPointPopup(Context context, View anchor) {
		if(null == mEndArrowPopup) {
			// false marks the end-head popup, matching the flag setEndPoint passes when choosing
			// the icon.
			mEndArrowPopup = new ArrowPopup(context, false);
		}
		
		mEndArrowPopup.setSelectedValue(mEndHeadType);
		mEndArrowPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
			
			@Override
			public void onPopupFuncSelect(int func, int color) {
				setEndPoint(func);
				ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
				if(null == annoMgr) {
					return;
				}
				AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
				uiControllerMgr.setLineHeadEnd(func);
			}
		});
		
		mEndArrowPopup.showMenubarPopup(anchor, showLocX, showLocY);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.zm_whiteboard_connector_menu;
	}
	
	@Override
	public void onClick(View view) {
		// Base handling runs before the null checks, so it sees every click.
		super.onClick(view);
		
		if(null == view) {
			return;
		}
		
		Context context = view.getContext();
		if(null == context) {
			return;
		}
		
		// Views are matched by reference against the cached icons; any other view does nothing
		// here after the base handling.
		if(view == mIvProperty) {
			showPropertyPopup(context, view);
		}else if(view == mIvStartPoint) {
			showStartPointPopup(context, view);
		}else if(view == mIvEndPoint) {
			showEndPointPopup(context, view);
		} 

	}
	
	public void setThickness(int t) {
		mThickness = t;
	} 
	
	public void setLineType(int t) {
		mLineType = t;
	}
	
	/**
	 * Stores the head type and swaps the start icon; for example, a pick of 2 stores 2 and shows
	 * getToolbarResIdByAligh(2, true).
	 */
	public void setStartPoint(int p) {
		mStartHeadType = p;
		
		if(null != mIvStartPoint) {
			int resId = ArrowPopup.getToolbarResIdByAligh(p, true); 
			mIvStartPoint.setImageResource(resId);
		}
	}
	
	public void setEndPoint(int p) {
		mEndHeadType = p;
		
		if(null != mIvEndPoint) {
			int resId = ArrowPopup.getToolbarResIdByAligh(p, false); 
			mIvEndPoint.setImageResource(resId);
		}
	}
	
	/**
	 * Connector color changes go through setMultiColor, the same controller call MultiMenuBar
	 * uses.
	 */
	@Override
	public void onColorPopupSelected(int color) {
		ZmAnnotationMgr annoMgr = ZmAnnotationMgr.getInstance();
		if(null == annoMgr) {
			return;
		}
		AnnoUIControllerMgr uiControllerMgr = annoMgr.getAnnoUIControllerMgr();
		uiControllerMgr.setMultiColor(color);
	}
	
}

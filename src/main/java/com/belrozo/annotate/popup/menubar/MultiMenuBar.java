/*
 * A menu bar for a multiple selection that toggles the items between grouped and ungrouped and
 * forwards color picks. The state lives in groupState. A click on the group icon flips it,
 * refreshes the icon, then asks the AnnoUIControllerMgr to group or ungroup.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.AnnoUIControllerMgr;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.menupopup.GroupPopup;

import us.zoom.videomeetings.R;

public class MultiMenuBar extends CommonSimpleMenuBar implements
	View.OnClickListener {

	public ImageView mIvGroupState;	// group or ungroup
	public int     groupState = 1;     // group state. 1 group, 2 ungroup

	public MultiMenuBar(Context context) {
		super(context);
		init(context);
	}

 	/**
 	 * With no content view the group icon is never wired, so clicks cannot toggle the state.
 	 */
 	private void init(Context context) {
		View root = getContentView();
		if(null == root) {
			return;
		}
		mIvGroupState = (ImageView) root.findViewById(R.id.ivGroupState);

		if(null != mIvGroupState) {
			mIvGroupState.setOnClickListener(this);
		}	
	}

	/**
	 * Swaps the inherited color icon to the multi-colorful drawable; does nothing when that view
	 * is absent.
	 */
	public void changeToColorful() {
		if (mIvColor != null)
			mIvColor.setImageResource(R.drawable.zm_whiteboard_multi_colorful);
	}

	public boolean isGroup() {
		return groupState == 1;
	}

	/**
	 * The icon is looked up with the opposite code: group=true stores 1 but loads the resource for
	 * 2. A result of -1 keeps the current image.
	 */
	public void setGroupState(boolean group) {
		groupState = group? 1 : 2;
		int resId = GroupPopup.getToolbarResId(group? 2 : 1);
		if( resId != -1 && mIvGroupState != null) {
			mIvGroupState.setImageResource(resId);
		}
	}
	
	/**
	 * Order matters, because performGroupChange reads groupState; for example, from state 1 a
	 * click stores 2 and then calls unGroup.
	 */
	private void switchGroupState( ) {
		setGroupState(!isGroup());
		performGroupChange();
	}

	/**
	 * Pushes the current state without toggling it; it returns silently when no manager instance
	 * exists.
	 */
	public void performGroupChange() {
		ZmAnnotationMgr zoomAnnotationMgr = ZmAnnotationMgr.getInstance();
		if (zoomAnnotationMgr == null)
			return;

		boolean isGroup = isGroup();

		AnnoUIControllerMgr uiControllerMgr = zoomAnnotationMgr.getAnnoUIControllerMgr();
		if (isGroup) {
			uiControllerMgr.group();
		} else {
			uiControllerMgr.unGroup();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.zm_whiteboard_multi_menu;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(null == v) {
			return;
		}
		
		Context context = v.getContext();
		if(null == context) {
			return;
		}

		// Matched by view id, not by the cached field reference.
		if(v.getId() == R.id.ivGroupState){
			switchGroupState();
		}
	}
	
	@Override
	public void onColorPopupSelected(int color) {
		ZmAnnotationMgr zoomAnnotationMgr = ZmAnnotationMgr.getInstance();
		if (zoomAnnotationMgr == null)
			return;

		AnnoUIControllerMgr uiControllerMgr = zoomAnnotationMgr.getAnnoUIControllerMgr();
		uiControllerMgr.setMultiColor(color);

	}
}

/*
 * Shows a list of edit actions: copy, paste, duplicate, group, the four layer-order moves and
 * delete. Every entry shares one click handler. That handler routes the action by view id, either
 * to the UI controller from the ZmAnnotationMgr singleton or to the self listener, and then
 * dismisses the popup. setMultiState and setCurrentGroupState adjust the group entry to match the
 * current selection before or while the popup is shown.
 */
package com.belrozo.annotate.popup.menupopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.popup.BaseToolbarPopup;

import us.zoom.videomeetings.R;

public class MenuMorePopup extends BaseToolbarPopup implements View.OnClickListener {

    public OnMorePopupSelfListener mPopupSelfListener;
    public OnMorePopupListener mListener;

    /**
     * Each entry that exists in the layout gets this popup as its click listener; missing entries
     * are skipped, and with no content view nothing is wired.
     */
    public MenuMorePopup(Context context) {
        super(context);
        View rootView = getContentView();
        if (rootView == null) {
            return;
        }
        View tv = rootView.findViewById(R.id.tvCopy);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvPaste);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvDuplicate);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvGroup);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvBringForward);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvBringToFront);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvSendBackward);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvSendToBack);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
        tv = rootView.findViewById(R.id.tvDelete);
        if (tv != null) {
            tv.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_menu_popup_more;
    }

    /**
     * dismiss runs after every tap, including taps whose manager lookup returned null or whose id
     * matched no branch.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Fetched on each tap rather than stored; when it is null, controller actions are skipped
        // but the popup still closes.
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (id == R.id.tvCopy) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().copy();
            }
        } else if (id == R.id.tvPaste) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().paste();
            }
        } else if (id == R.id.tvDuplicate) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().duplicate();
            }
        } else if (id == R.id.tvGroup) {
            if (mPopupSelfListener != null) {
                mPopupSelfListener.onGroupChange();
            }
        } else if (id == R.id.tvBringForward) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().bringForward();
            }
        } else if (id == R.id.tvBringToFront) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().bringToFront();
            }
        } else if (id == R.id.tvSendBackward) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().sendBackward();
            }
        } else if (id == R.id.tvSendToBack) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().sendToBack();
            }
        } else if (id == R.id.tvDelete) {
            if (mgr != null) {
                mgr.getAnnoUIControllerMgr().delete();
            }
            if (mPopupSelfListener != null) {
                mPopupSelfListener.onDelete();
            }
        }
        dismiss();
    }

    /**
     * Hides the group entry with GONE, so it also takes up no space, unless several items are
     * involved.
     */
    public void setMultiState(boolean isMulti) {
        View rootView = getContentView();
        if (rootView != null) {
            View tvGroup = rootView.findViewById(R.id.tvGroup);
            if (tvGroup != null) {
                tvGroup.setVisibility(isMulti ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setPopupSelfListener(OnMorePopupSelfListener listener) {
        this.mPopupSelfListener = listener;
    }

    /**
     * Switches only the entry's label between the ungroup and group strings; the tap itself is
     * still reported as onGroupChange.
     */
    public void setCurrentGroupState(boolean isUngroup) {
        View rootView = getContentView();
        if (rootView != null) {
            TextView tvGroup = rootView.findViewById(R.id.tvGroup);
            if (isUngroup) {
                tvGroup.setText(
                        rootView.getContext().getString(
                                R.string.zm_whiteboard_accessibility_ungroup_289013
                        )
                );
            } else {
                tvGroup.setText(
                        rootView.getContext().getString(
                                R.string.zm_whiteboard_accessibility_group_289013
                        )
                );
            }

        }
    }

    public void setListener(OnMorePopupListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks for actions that need the caller's own state: toggling the group and reacting
     * after a delete.
     */
    public interface OnMorePopupSelfListener {
        void onGroupChange();
        void onDelete();
    }

    /**
     * the popup will auto dismiss when the menu item clicked
     */
    public interface OnMorePopupListener {
        void onClickCopy();
        void onClickPaste();
        void onClickDuplicate();
        void onClickBringForward();
        void onClickBringToFront();
        void onClickSendBackward();
        void onClickSendToBack();
        void onClickDelete();
    }
}

/*
 * Positions a PopupWindow next to an anchor view using window coordinates. The anchor-based
 * overloads turn the anchor's window location and offsets into a padded Rect. They hand that Rect
 * to a Rect-based overload, which centers the popup horizontally on it and picks the side above or
 * below by comparing against a top or bottom limit. The popup's size comes from measuring its
 * content view with no size limit. Every show path moves a popup that is already showing, and
 * otherwise shows it with gravity 0 on the given parent view.
 */
package com.belrozo.annotate.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class PopupShowUtils {

    public static final String TAG = "PopupShowUtils";


    /**
     * Returns a new two-element array [x, y] holding the view's top-left corner in its window,
     * shifted by the offsets. For example, a view at (100, 300) with offsets (5, -10) gives [105,
     * 290].
     */
    public static int[] getCompatLocationInWindow(View view, int offsetX, int offsetY) {

        int[] location = new int[2];

        view.getLocationInWindow(location);

        location[0] += offsetX;
        location[1] += offsetY;
        return location;
    }

    /**
     * UNSPECIFIED specs let the view report the width it wants with no parent limit. This replaces
     * the view's previous measured size, and getViewHeight runs the same measure pass again.
     */
    public static int getViewWidth(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        return view.getMeasuredWidth();

    }

    public static int getViewHeight(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static void offsetMenuBarRect(Activity activity,Rect rect,boolean i){
        offsetMenuBarRect(activity,rect);
    }

    /**
     * Moves the rect down in place by the content view's top plus a dimension resource, using 0
     * for the top when there is no content view. With a content top of 72 px and a dimension of d
     * px, the rect moves down by 72 + d.
     */
    public static void offsetMenuBarRect(Activity activity,Rect rect){
        View contentView = activity.findViewById(android.R.id.content);
        int contentTop = 0;
        if(contentView != null){
            contentTop = contentView.getTop();
        }
        rect.offset(0, activity.getResources().getDimensionPixelSize(R.dimen.zm_margin_large_minus_size) + contentTop);
    }

    public static void showTopPopup(PopupWindow popupWindow, Activity activity,View anchor, View god, int rightSpacing, int offsetX, int offsetY){
        showTopPopup(popupWindow,anchor, god,rightSpacing,offsetX,offsetY);
    }



    /**
     * Nulls return without showing anything. Left and top move outward by rightSpacing, and right
     * and bottom move past the anchor's far edges by twice rightSpacing. For example, an anchor at
     * [100, 400] measuring 50x30 with spacing 10 gives Rect(90, 390, 170, 450). The sizes come
     * from getMeasuredWidth and getMeasuredHeight, so the anchor must already be measured.
     */
    public static void showTopPopup(PopupWindow popupWindow, View anchor, View god, int rightSpacing, int offsetX, int offsetY){
        if(popupWindow == null || anchor == null || god == null){
            return;
        }
        //anchor's location.
        int locations[]= PopupShowUtils.getCompatLocationInWindow(anchor, offsetX, offsetY);
        int lastPaddingToScreen = rightSpacing;
        int anchorLeft = (locations[0] - lastPaddingToScreen);
        int anchorTop = (locations[1] - lastPaddingToScreen);
        int anchorRight = (locations[0] + anchor.getMeasuredWidth()) + lastPaddingToScreen * 2;
        int anchorBottom = (locations[1] + anchor.getMeasuredHeight()) + lastPaddingToScreen * 2;
        Rect anchorLocation = new Rect(anchorLeft, anchorTop, anchorRight, anchorBottom);
        PopupShowUtils.showTopPopup(popupWindow,god, anchorLocation);
    }

    /**
     * centerX is the rect's center minus half the popup width. Rect(90, 390, 170, 450) with a 200
     * px popup gives 130 - 100 = 30. The popup is not clamped to the screen, so x can go negative.
     */
    public static void showTopPopup(PopupWindow popupWindow, View god, Rect anchorRect){
        if(popupWindow == null || god == null || anchorRect==null){
            return;
        }
        ZMLog.i(TAG,"showTopPopup anchorRect=%s",anchorRect.toString());
        // window width and height
        int paddingWidth = PopupShowUtils.getViewWidth(popupWindow.getContentView());
        int paddingHeight = PopupShowUtils.getViewHeight(popupWindow.getContentView());

        //center the window.
        int centerX = anchorRect.width() / 2 + anchorRect.left - paddingWidth/2;

        //if the approaching top then place below.
        int paddingTop= 0;
        // The content view's top is the upper limit. It is looked up only inside god's own
        // subtree, and 0 is used when it is not found there.
        View contentView = god.findViewById(android.R.id.content);
        if(contentView != null){
            paddingTop = contentView.getTop();
        }
        // The popup goes 20 px below the rect when rect.top is less than the limit plus the popup
        // height, and 20 px above otherwise. With a limit of 72 and a 300 px popup, a rect top of
        // 350 gives below and 400 gives above.
        int centerY = 0 ;
        //below
        if(anchorRect.top<paddingTop+paddingHeight){
            centerY = anchorRect.bottom + 20;
        } else{
            //upper
            centerY = anchorRect.top - paddingHeight -20;
        }
        // update with -1 for width and height keeps the current size and only moves the popup. In
        // showAtLocation, god only supplies the window token, and gravity 0 takes x and y from the
        // window's top-left.
        if(popupWindow.isShowing()){
            popupWindow.update(centerX, centerY,-1,-1);
        }else{
            popupWindow.showAtLocation(god, 0, centerX, centerY);
        }
    }

    /**
     * The popup is placed 40 dp right of the anchor's left edge and centered vertically on the
     * anchor. An anchor at y 500 that is 60 tall, with a 100 px popup, gives top 500 + 30 - 50 =
     * 480. There is no edge check and no flip.
     */
    public static void showRightPopup(PopupWindow popupWindow, View anchor){
        if(popupWindow == null || anchor == null ){
            return;
        }

        int popHeight = PopupShowUtils.getViewHeight(popupWindow.getContentView());
        ZMLog.i(TAG,"showRightPopup height=%s",popHeight);
        //anchor's location.
        int locations[]= PopupShowUtils.getCompatLocationInWindow(anchor, 0, 0);
        int left = locations[0]+ ZmUIUtils.dip2px(anchor.getContext(),40);
        int top = locations[1]+anchor.getMeasuredHeight()/2 - popHeight/2;
        if(popupWindow.isShowing()){
            popupWindow.update(left, top,-1,-1);
        }else{
            popupWindow.showAtLocation(anchor, 0, left, top );
        }
    }



    /**
     * Shows nothing unless context is an Activity. It builds the same padded rect as showTopPopup.
     */
    public static void showBottomPopup(PopupWindow popupWindow, Context context,View anchor, int offset, int offsetX, int offsetY){
        if(popupWindow == null || context == null || anchor == null){
            return;
        }
        if(!(context instanceof Activity)){
            return;
        }
        //anchor's location.
        int locations[]= PopupShowUtils.getCompatLocationInWindow(anchor, offsetX, offsetY);
        int left = (locations[0] - offset);
        int top = (locations[1] - offset);
        int right = (locations[0] + anchor.getMeasuredWidth()) + offset * 2;
        int bottom = (locations[1] + anchor.getMeasuredHeight()) + offset * 2;
        Rect anchorLocation = new Rect(left, top, right, bottom);
        // The activity's decor view becomes the parent. Its root position and height set the
        // bottom limit in the Rect overload.
        View definedAnchor = ((Activity) context).getWindow().getDecorView();
        PopupShowUtils.showBottomPopup(popupWindow,definedAnchor, anchorLocation);
    }

    /**
     * Unlike showTopPopup, this overload does not log, and it puts no gap below the rect.
     */
    public static void showBottomPopup(PopupWindow popupWindow, View god, Rect anchorRect){
        if(popupWindow == null || god == null || anchorRect==null){
            return;
        }

        // window width and height
        int paddingWidth = PopupShowUtils.getViewWidth(popupWindow.getContentView());
        int paddingHeight = PopupShowUtils.getViewHeight(popupWindow.getContentView());
        //center the window.
        int centerX = anchorRect.width() / 2 + anchorRect.left - paddingWidth/2;

        //if the approaching bottom, then place at above. otherwise below .
        int paddingBottom= PopupShowUtils.getCompatLocationInWindow(god.getRootView(), 0, 0)[1]+god.getHeight();

        // The bottom limit is the root view's window y plus god's height. For a limit of 2000 and
        // a 300 px popup, a rect bottom of 1750 is past 1700, so the popup goes 20 px above the
        // rect top. A rect bottom of 1600 places it at 1600.
        int centerY = 0;

        if(anchorRect.bottom > paddingBottom-paddingHeight){
            centerY= anchorRect.top - paddingHeight-20;
        }else{
            centerY= anchorRect.bottom;
        }

        if(popupWindow.isShowing()){
            popupWindow.update(centerX, centerY,-1,-1);
        }else{
            popupWindow.showAtLocation(god, 0, centerX, centerY);
        }
    }

}

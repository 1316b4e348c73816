/*
 * Drives the text-size and text-color controls of a menu bar, keeping the size label in step with
 * the shared size setting in the config saver. Tapping the size label opens a size popup, which is
 * created once and then reused. Picking a size writes it into mTextSizeLiveData. The observer
 * registered in initObserver then relabels the bar and moves the popup's selection, so the label
 * only changes through that LiveData round trip. Colors come from the shared color table and are
 * stored in the text-color LiveData.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menupopup.CommonPopupModel;
import com.belrozo.annotate.popup.menupopup.MenuTextSizePopup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

public class TextMenuBar extends CommonTextMenuBar implements View.OnClickListener {

    public static final int DEFAULT_COLOR = -14341584;
    public static final int DEFAULT_TEXT_SIZE_PX = 44;

    /**
     * pairs of (size value, size shown to the user)
     */
    public static final int[][] mTextSizes = new int[][] {
            new int[] {33, 12},
            new int[] {44, 16},
            new int[] {66, 24},
            new int[] {99, 36},
            new int[] {132, 48}


    };
    /**
     * Null when the layout has no tvSize view; every use is guarded.
     */
    public TextView mTvSize;
    /**
     * Built lazily on the first label tap and kept afterwards, so its listener and data are set up
     * only once.
     */
    public MenuTextSizePopup mTextSizePopop;
    /**
     * Created once and reused, so removeObserver in removeAllObserver can find the same instance
     * that observeForever registered.
     */
    public Observer<Integer> mSizeObserver;

    public TextMenuBar(Context context, NoteConfigSaver config) {
        super(context, config);
        init(context);
    }

    /**
     * Builds a fresh model list on each call, pairing each stored value with its label as a
     * string, for example {99, 36} becomes value 99 with "36".
     */
    private List<MenuTextSizePopup.SizePopupModel> getSizeList() {
        List<MenuTextSizePopup.SizePopupModel> list = new ArrayList<>();
        for (int[] size : mTextSizes) {
            list.add(new MenuTextSizePopup.SizePopupModel(size[0], String.valueOf(size[1])));
        }
        return list;
    }

    private void init(Context context) {
        View rootView = getContentView();
        mTvSize = rootView.findViewById(R.id.tvSize);
        if (mTvSize != null) {
            mTvSize.setOnClickListener(this);
        }
    }

    /**
     * Finds the table row whose stored value equals the new value; a value not in the table, such
     * as 50, leaves the label and popup untouched. For 132 the label becomes "48", and the popup
     * selection moves only while the popup is on screen.
     */
    private void setTextSize(int value) {
        MenuTextSizePopup.SizePopupModel m = null;
        List<MenuTextSizePopup.SizePopupModel> list = getSizeList();
        for (MenuTextSizePopup.SizePopupModel l : list) {
            if (l.getValue() == value) {
                m = l;
                break;
            }
        }
        if (m == null) {
            return;
        }
        if (mTvSize != null) {
            mTvSize.setText(String.valueOf(m.getShow()));
        }
        if (mTextSizePopop != null && mTextSizePopop.isShowing()) {
            mTextSizePopop.setSelectedValue(m.getValue());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_whiteboard_text_menu;
    }

    @Override
    public int getDefaultColor() {
        return DEFAULT_COLOR;
    }

    /**
     * observeForever is not tied to a lifecycle, so this registration stays active until
     * removeAllObserver runs. The two calls must be paired to stop updates.
     */
    @Override
    public void initObserver() {
        super.initObserver();
        if (mSizeObserver == null) {
            mSizeObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    setTextSize(value);
                }
            };
        }
        configSaver.mTextSizeLiveData.observeForever(mSizeObserver);
    }

    @Override
    public void removeAllObserver() {
        super.removeAllObserver();
        if (mSizeObserver != null) {
            configSaver.mTextSizeLiveData.removeObserver(mSizeObserver);
        }
    }

    /**
     * Each color row supplies at least three ints, used in order as value, drawable and content
     * description.
     */
    @Override
    public List<CommonPopupModel> getColorLists() {
        List<CommonPopupModel> result = new ArrayList<>();
        for (int[] color : CommonSimpleMenuBar.sColorList) {
            result.add(new CommonPopupModel(color[0], color[1], color[2]));
        }
        return result;
    }

    @Override
    public MutableLiveData<Integer> getColorLiveData() {
        return configSaver.mTextColorLiveData;
    }

    @Override
    public int getColorPopupSpanCount() {
        // Number of grid columns in the color popup.
        return 4;
    }

    /************************************ view callback *************************************/

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; only the size label is handled here.
        super.onClick(v);
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        if (context == null) {
            return;
        }
        if (v == mTvSize) {
            showTextSizePopup(context, mTvSize);
        }
    }

    /**
     * The popup's selection is refreshed from the current LiveData value on every open. If nothing
     * has been stored yet, it falls back to 44, which matches the "16" row.
     */
    private void showTextSizePopup(Context context, View v) {
        if (mTextSizePopop == null) {
            mTextSizePopop = new MenuTextSizePopup(context);
            mTextSizePopop.setData(getSizeList());
            mTextSizePopop.setListener(new MenuTextSizePopup.OnPopupFuncSelectedListener() {
                @Override
                public void onPopupFuncSelect(Integer value, String content) {
                    configSaver.mTextSizeLiveData.setValue(value);
                }
            });
        }
        Integer size = configSaver.mTextSizeLiveData.getValue();
        mTextSizePopop.setSelectedValue(size == null ? DEFAULT_TEXT_SIZE_PX : size);
        PopupShowUtils.showBottomPopup(mTextSizePopop, context, v,
                v.getTop(), showLocX, showLocY);
    }
}

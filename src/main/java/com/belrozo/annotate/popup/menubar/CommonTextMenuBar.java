/*
 * A text toolbar whose bold, italic, underline and alignment state lives in NoteConfigSaver's
 * LiveData. Its color lives in a LiveData supplied by the subclass. Clicks and popup picks only
 * write LiveData. The observers registered by initObserver push values back into button selection
 * and icons, so the UI follows the data rather than the click. initObserver must run, on the main
 * thread, before the buttons reflect any state. Each call needs a matching removeAllObserver,
 * because observeForever observers are not tied to a lifecycle.
 */
package com.belrozo.annotate.popup.menubar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.annotate.NoteConfigSaver;
import com.belrozo.annotate.popup.menupopup.AlignPopup;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import us.zoom.videomeetings.R;

public abstract class CommonTextMenuBar extends BaseMenuBar implements View.OnClickListener {

    public Observer<Boolean> mBoldObserver;
    public Observer<Boolean> mItalicObserver;
    public Observer<Boolean> mUnderLineObserver;
    public Observer<Integer> mAlignObserver;
    public Observer<Integer> mColorObserver;

    public final NoteConfigSaver configSaver;


    public ImageView mIvBold;
    public ImageView mIvItalic;
    public ImageView mIvUnderLine;
    public ImageView mIvAlign;
    public AlignPopup mAlignPopup;

    /**
     * configSaver is stored before init, although init itself only wires click listeners on the
     * content view created by the superclass.
     */
    public CommonTextMenuBar(Context context, NoteConfigSaver configSaver) {
        super(context);
        this.configSaver = configSaver;
        init(context);
    }


    abstract public MutableLiveData<Integer> getColorLiveData();

    abstract public int getDefaultColor();

    @Override
    public int getColorPopupShowColor() {
        // Falls back to getDefaultColor while the LiveData has no value.
        return getColorLiveData().getValue()!=null?getColorLiveData().getValue() : getDefaultColor();
    }

    private void init(Context context) {
        View contentView = getContentView();
        mIvBold = contentView.findViewById(R.id.ivBold);
        mIvItalic = contentView.findViewById(R.id.ivItalic);
        mIvUnderLine = contentView.findViewById(R.id.ivUnderLine);
        mIvAlign = contentView.findViewById(R.id.ivAlign);

        if (mIvBold != null) {
            mIvBold.setOnClickListener(this);
        }
        if (mIvItalic != null) {
            mIvItalic.setOnClickListener(this);
        }
        if (mIvUnderLine != null) {
            mIvUnderLine.setOnClickListener(this);
        }
        if (mIvAlign != null) {
            mIvAlign.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        Context ctx = v.getContext();
        if (ctx == null) {
            return;
        }
        // The base handler deals with the color and "more" buttons, and this method handles
        // alignment and styles. Both run on every click, and each matches at most one of its own
        // buttons.
        super.onClick(v);
        if (v == this.mIvAlign) {
            showAlignPopup(ctx, mIvAlign);
        } else if (v == mIvBold) {
            // Toggles only when a value exists. While the LiveData is unset, the button does
            // nothing.
            Boolean aBoolean = configSaver.mNoteBoldLiveData.getValue();
            if (aBoolean == null) {
                return;
            }
            configSaver.mNoteBoldLiveData.setValue(!aBoolean);
        } else if (v == mIvItalic) {
            Boolean aBoolean = configSaver.mNoteItalicLiveData.getValue();
            if (aBoolean == null) {
                return;
            }
            configSaver.mNoteItalicLiveData.setValue(!aBoolean);
        } else if (v == mIvUnderLine) {
            Boolean aBoolean = configSaver.mNoteUnderLineLiveData.getValue();
            if (aBoolean == null) {
                return;
            }
            configSaver.mNoteUnderLineLiveData.setValue(!aBoolean);
        }
    }

    private void setAlign(int align) {
        // A result of -1 means the alignment is not recognized, so neither the icon nor the popup
        // changes.
        int resId = AlignPopup.getToolbarResIdByAligh(align);
        if (resId != -1) {
            if (mIvAlign != null) {
                mIvAlign.setImageResource(resId);
            }
            if (mAlignPopup != null && mAlignPopup.isShowing()) {
                mAlignPopup.setSelectedValue(align);
            }
        }
    }

    private void setBold(boolean isBold) {
        if (mIvBold != null) {
            mIvBold.setSelected(isBold);
        }
    }

    private void setItalic(boolean isItalic) {
        if (mIvItalic != null) {
            mIvItalic.setSelected(isItalic);
        }
    }

    private void setUnderline(boolean isUnderLine) {
        if (mIvUnderLine != null) {
            mIvUnderLine.setSelected(isUnderLine);
        }
    }


    private void showAlignPopup(Context context, View anchor) {
        if (mAlignPopup == null) {
            mAlignPopup = new AlignPopup(context);
        }
        // The pick is written to the alignment LiveData. mAlignObserver then updates the icon and
        // any visible popup.
        mAlignPopup.setListener(new MenuListPopup.OnPopupFuncSelectedListener() {
            @Override
            public void onPopupFuncSelect(int id, int value) {
                configSaver.mTextAlignLiveData.setValue(id);

            }
        });
        // Preselects only when an alignment is already known.
        Integer align = configSaver.mTextAlignLiveData.getValue();
        if (align != null) {
            mAlignPopup.setSelectedValue(align);
        }
        mAlignPopup.showMenubarPopup(anchor,showLocX,showLocY);
    }

    /**
     * Each observer is created once and reused. observeForever ignores a repeat of the same
     * instance, so calling this again adds no duplicates. observeForever also delivers the current
     * value at once if one is set, so the buttons sync right away.
     */
    public void initObserver(){
        if (mBoldObserver == null) {
            mBoldObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean state) {
                    setBold(state);
                }
            };
        }
        configSaver.mNoteBoldLiveData.observeForever(mBoldObserver);
        if(null == mItalicObserver) {
            mItalicObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean state) {
                    setItalic(state);
                }
            };
        }
        configSaver.mNoteItalicLiveData.observeForever(mItalicObserver);
        if(null ==mUnderLineObserver ) {
            mUnderLineObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean state) {
                    setUnderline(state);
                }
            };
        }
        configSaver.mNoteUnderLineLiveData.observeForever(mUnderLineObserver);
        if(null == mAlignObserver){
            mAlignObserver =new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    setAlign(integer);
                }
            };
        }
        configSaver.mTextAlignLiveData.observeForever(mAlignObserver);

        if(null == mColorObserver){
            mColorObserver =new Observer<Integer>() {
                @Override
                public void onChanged(Integer color) {
                    // update the toolbar icon only; the override would write back to the live data
                    CommonTextMenuBar.super.setShowColor(color);
                }
            };
        }
        getColorLiveData().observeForever(mColorObserver);
    }

    /**
     * Removes the same instances but keeps the fields, so a later initObserver registers them
     * again.
     */
    public void removeAllObserver(){
        if(mBoldObserver!=null) {
            configSaver.mNoteBoldLiveData.removeObserver(mBoldObserver);
        }
        if(mItalicObserver!=null) {
            configSaver.mNoteItalicLiveData.removeObserver(mItalicObserver);
        }
        if(null!=mUnderLineObserver) {
            configSaver.mNoteUnderLineLiveData.removeObserver(mUnderLineObserver);
        }
        if(null!= mAlignObserver) {
            configSaver.mTextAlignLiveData.removeObserver(mAlignObserver);
        }
        if(null!= mColorObserver) {
            getColorLiveData().removeObserver(mColorObserver);
        }
    }

    @Override
    public void onColorPopupSelected(int value) {
        getColorLiveData().setValue(value);
    }

    @Override
    public void setShowColor(int value) {
        getColorLiveData().setValue(value);
    }
}

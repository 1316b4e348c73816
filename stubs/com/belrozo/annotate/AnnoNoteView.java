/*
 * Stand-in for the annotation engine's text box and sticky note (native, not rebuilt): opened by
 * the engine where a text is to be written, with the text menu bar (TextMenuBar, or NoteMenuBar for
 * a note) over it, whose choices it keeps in a NoteConfigSaver; the writing ends when the canvas
 * is touched elsewhere (isBack) or the whiteboard asks (its finish-edit live data). A new text box
 * hands its text to the engine itself; the listener is told either way.
 */
package com.belrozo.annotate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.annotate.popup.PopupShowUtils;
import com.belrozo.annotate.popup.menubar.CommonTextMenuBar;
import com.belrozo.annotate.popup.menubar.NoteMenuBar;
import com.belrozo.annotate.popup.menubar.TextMenuBar;
import com.belrozo.annotate.render.AnnotateTextData;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.core.lifecycle.ZmObserverWrapper;

public class AnnoNoteView extends FrameLayout {
    public interface OnEditOverListener {
        void onEditOver(@Nullable AnnotateTextData data, boolean isBack);
    }

    public final EditText editText;
    @Nullable
    private OnEditOverListener listener;
    @Nullable
    private AnnotateTextData editing;
    private boolean newCreate;
    @Nullable
    public CommonTextMenuBar menuBar;
    @Nullable
    private ZmAnnoViewModel viewModel;
    private final Observer<Pair<Boolean, Boolean>> finishObserver = finish -> endEdit(false);
    @Nullable
    private ZmObserverWrapper<Pair<Boolean, Boolean>> finishRegistration;

    public AnnoNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setOnEditOverListener(OnEditOverListener listener) {
        this.listener = listener;
    }

    public boolean isNewCreate() {
        return newCreate;
    }

    public boolean isEditing() {
        return editing != null;
    }

    void startEdit(AnnotateTextData data, boolean isNew) {
        editing = data;
        newCreate = isNew;
        editText.setText(data.text);
        setX(data.left);
        setY(data.top);
        setVisibility(VISIBLE);
        NoteConfigSaver config = new NoteConfigSaver();
        config.mNoteBoldLiveData.setValue(data.bold);
        config.mNoteItalicLiveData.setValue(data.italic);
        config.mNoteUnderLineLiveData.setValue(data.underline);
        config.mTextAlignLiveData.setValue(data.align);
        config.mTextSizeLiveData.setValue(data.textSize);
        config.mTextColorLiveData.setValue(data.textColor);
        config.mBgColorLiveData.setValue(data.bgColor);
        menuBar = data.isNote ? new NoteMenuBar(getContext(), config) : new TextMenuBar(getContext(), config);
        menuBar.initObserver();
        Activity activity = ZmUIUtils.getActivityFromView(this);
        if (activity != null) {
            int[] at = new int[2];
            getLocationInWindow(at);
            PopupShowUtils.showTopPopup(menuBar, activity.getWindow().getDecorView(),
                    new Rect(at[0], at[1], at[0] + getWidth(), at[1] + getHeight()));
        }
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        viewModel = mgr == null ? null : mgr.getViewModel();
        if (viewModel != null) {
            finishRegistration = viewModel.getAnnoNewFinishTextNoteEdit().observeForeverWrapped(finishObserver);
        }
    }

    /** The writing ends: its text and the menu bar's format go to the engine (a new text box) and the listener. */
    void endEdit(boolean isBack) {
        AnnotateTextData data = editing;
        if (data == null || menuBar == null) {
            return;
        }
        editing = null;
        if (viewModel != null && finishRegistration != null) {
            viewModel.getAnnoNewFinishTextNoteEdit().observeForeverDeferred(finishRegistration);
        }
        NoteConfigSaver config = menuBar.configSaver;
        data.text = editText.getText().toString();
        data.bold = Boolean.TRUE.equals(config.mNoteBoldLiveData.getValue());
        data.italic = Boolean.TRUE.equals(config.mNoteItalicLiveData.getValue());
        data.underline = Boolean.TRUE.equals(config.mNoteUnderLineLiveData.getValue());
        data.align = config.mTextAlignLiveData.getValue();
        data.textSize = config.mTextSizeLiveData.getValue();
        data.textColor = config.mTextColorLiveData.getValue();
        data.bgColor = config.mBgColorLiveData.getValue();
        menuBar.removeAllObserver();
        menuBar.dismiss();
        setVisibility(GONE);
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (newCreate && !data.isNote && mgr != null) {
            mgr.getAnnoWindow().updateNoteAndText(data);
        }
        if (listener != null) {
            listener.onEditOver(data, isBack);
        }
    }
}

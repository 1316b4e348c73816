package com.belrozo.annotate;

import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.popup.menupopup.AlignPopup;
import com.belrozo.annotate.popup.menubar.NoteMenuBar;
import com.belrozo.annotate.popup.menubar.TextMenuBar;

/**
 * The format of the text or sticky note being written, as its menu bar sets it and shows it back:
 * bold, italic, underline, alignment, text colour, the note's colour and the text size.
 */
public class NoteConfigSaver {
    public final MutableLiveData<Boolean> mNoteBoldLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> mNoteItalicLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> mNoteUnderLineLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> mTextAlignLiveData = new MutableLiveData<>(AlignPopup.ALIGN_START);
    public final MutableLiveData<Integer> mTextColorLiveData = new MutableLiveData<>(TextMenuBar.DEFAULT_COLOR);
    public final MutableLiveData<Integer> mBgColorLiveData = new MutableLiveData<>(NoteMenuBar.DEFAULT_COLOR);
    public final MutableLiveData<Integer> mTextSizeLiveData = new MutableLiveData<>(TextMenuBar.DEFAULT_TEXT_SIZE_PX);
}

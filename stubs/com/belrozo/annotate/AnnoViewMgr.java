/*
 * Stand-in for the annotation engine's view manager (native rendering, not rebuilt): the canvas's
 * input and content views, whether the canvas takes input, and the text box and sticky note
 * beside them that the engine opens for writing.
 */
package com.belrozo.annotate;

import android.view.View;

import com.belrozo.annotate.render.AnnotateTextData;

import us.zoom.videomeetings.R;

public class AnnoViewMgr {
    public final AnnoInputView inputView;
    public final AnnoContentView contentView;
    boolean editModel = true;

    public AnnoViewMgr(AnnoInputView inputView, AnnoContentView contentView) {
        this.inputView = inputView;
        this.contentView = contentView;
    }

    /** Whether the canvas takes input; unless keepEditing, a text being written ends. */
    public void setEditModel(boolean editModel, boolean keepEditing) {
        this.editModel = editModel;
        if (!keepEditing) {
            finishEdit(false);
        }
    }

    private AnnoNoteView noteView(boolean note) {
        View parent = (View) inputView.getParent();
        return parent == null ? null : parent.findViewById(note ? R.id.annoNoteView : R.id.annoTextBox);
    }

    /** Opens the text box or sticky note for the text (new, or one on the page). */
    void startEdit(AnnotateTextData data, boolean isNew) {
        AnnoNoteView view = noteView(data.isNote);
        if (view != null) {
            view.startEdit(data, isNew);
        }
    }

    /** Ends the writing going on, if any; whether there was some. */
    boolean finishEdit(boolean isBack) {
        boolean finished = false;
        for (boolean note : new boolean[] {false, true}) {
            AnnoNoteView view = noteView(note);
            if (view != null && view.isEditing()) {
                view.endEdit(isBack);
                finished = true;
            }
        }
        return finished;
    }

    /** Annotation stops: the writing ends and the session over these views stops. */
    public void onAnnoStop() {
        finishEdit(false);
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null && mgr.viewMgr == this) {
            mgr.stop();
        }
    }
}

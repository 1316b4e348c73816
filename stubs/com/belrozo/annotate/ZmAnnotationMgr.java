/*
 * Stand-in for the annotation engine (native, not rebuilt): one whiteboard session at a time, over
 * the cloud whiteboard the meeting opened (CmmCloudDocumentMgr.Document keeps its pages, objects,
 * collaborators and share link between sessions). The session keeps the current page, the tool,
 * colour and pen width, the text format, an undo/redo stack of the page's objects (the strokes,
 * shapes, lines, texts and sticky notes the canvas hands it), the selection and the clipboard, and
 * the popups shown over the whiteboard. It answers later on the main thread, through the
 * whiteboard's view model (ZmAnnoViewModel) and its listener. No stroke is drawn: the canvas is a
 * plain surface and the page pictures are plain.
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import com.belrozo.annotate.popup.toolbarpopup.IToolbarPopup;
import com.belrozo.annotate.render.FeedbackRenderEventSink;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

public class ZmAnnotationMgr {
    /** Object kinds. */
    public static final int SCRIBBLE = 1, SHAPE = 2, LINE = 3, TEXT = 4, NOTE = 5;

    /** A page of a whiteboard: its objects, bottom first; status 1 ready, 2 loading, 3 failed. */
    public static class Page {
        public final long id;
        public List<AnnoObject> objects = new ArrayList<>();
        public int status = 1;

        public Page(long id) {
            this.id = id;
        }
    }

    /** An object on a page, where the canvas put it, with the properties its menu bar shows. */
    public static class AnnoObject {
        public int id;
        public int kind;
        /** The tool it was made with (AnnoToolType ordinal). */
        public int tool;
        public final RectF bounds = new RectF();
        public int color;
        /** Scribble thickness 0..2, line thickness 0..1. */
        public int thickness;
        /** Shape fill 0 outline, 1 semi-filled, 2 filled. */
        public int fill;
        public int dash;
        public int startHead;
        public int endHead;
        public int group;
        public String text = "";
        public int textSize;
        public boolean bold, italic, underline;
        public int align;
        public int bgColor;

        public AnnoObject copy() {
            AnnoObject o = new AnnoObject();
            o.id = id; o.kind = kind; o.tool = tool; o.bounds.set(bounds); o.color = color;
            o.thickness = thickness; o.fill = fill; o.dash = dash; o.startHead = startHead; o.endHead = endHead;
            o.group = group; o.text = text; o.textSize = textSize; o.bold = bold; o.italic = italic;
            o.underline = underline; o.align = align; o.bgColor = bgColor;
            return o;
        }
    }

    private static ZmAnnotationMgr instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final CmmCloudDocumentMgr.Document document;
    final int mode;
    final AnnoViewMgr viewMgr;
    final ZmAnnoViewModel viewModel;
    final ZmAnnoListener listener;
    private final AnnoUIControllerMgr uiControllerMgr = new AnnoUIControllerMgr(this);
    private final AnnoDataMgr dataMgr = new AnnoDataMgr();
    private final AnnoWindow window = new AnnoWindow(this);
    private final CloudWhiteboardPageMgr pageMgr = new CloudWhiteboardPageMgr(this);
    private final FeedbackRenderEventSink feedbackRenderEventSink = new FeedbackRenderEventSink();
    private final List<PopupWindow> popups = new ArrayList<>();
    private boolean hadShowMobileTip;

    /** The page shown and its objects' undo and redo states. */
    Page currentPage;
    final List<List<AnnoObject>> undoStack = new ArrayList<>();
    final List<List<AnnoObject>> redoStack = new ArrayList<>();
    final List<AnnoObject> selection = new ArrayList<>();
    int color = Color.rgb(0x25, 0x2A, 0x30);
    int penWidth = 1;
    /** The text format of the last text or note written. */
    final AnnoObject textFormat = new AnnoObject();

    private ZmAnnotationMgr(CmmCloudDocumentMgr.Document document, int mode, AnnoViewMgr viewMgr,
                            ZmAnnoViewModel viewModel, ZmAnnoListener listener) {
        this.document = document;
        this.mode = mode;
        this.viewMgr = viewMgr;
        this.viewModel = viewModel;
        this.listener = listener;
        textFormat.textSize = 44;
        textFormat.color = -14341584;
        textFormat.bgColor = 0xffffeb99;
    }

    /** The running session, or null while no whiteboard is annotated. */
    public static ZmAnnotationMgr getInstance() {
        return instance;
    }

    /** Starts a session on the whiteboard opened in the mode (2 edit, 4 view), ending any other. */
    public static ZmAnnotationMgr start(CmmCloudDocumentMgr.Document document, int mode, AnnoViewMgr viewMgr,
                                        ZmAnnoViewModel viewModel, ZmAnnoListener listener) {
        if (instance != null) {
            instance.stop();
        }
        instance = new ZmAnnotationMgr(document, mode, viewMgr, viewModel, listener);
        return instance;
    }

    /**
     * Loads the whiteboard: told as begun, then (later) as ended with 0 and its pages, the user's
     * rights, the tool, colour and pen width; its first page is made for a new whiteboard.
     */
    public void load() {
        tell(ZmAnnoLiveDataType.AnnoNewLoadBegin, null);
        if (document.collaborators.isEmpty()) {
            document.collaborators.add(new CmmCloudDocumentMgr.Collaborator(myId(), myName(), 0));
        }
        if (document.pages.isEmpty()) {
            document.pages.add(new Page(1));
        }
        currentPage = document.pages.get(0);
        mainHandler.post(() -> {
            if (instance != this) {
                return;
            }
            viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewLoadEnd).setValue(0);
            pageMgr.tellPages();
            uiControllerMgr.tellUsers();
            viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate).setValue(null);
            viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewUpdateColor).setValue(color);
            viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewUpdatePenWidth).setValue(penWidth);
        });
    }

    /** Ends the session: its popups close and its answers stop. */
    public void stop() {
        dismissAndRemoveAllPopup();
        if (instance == this) {
            instance = null;
        }
    }

    /** Sets the value on the view model's live data later on the main thread, while this session runs. */
    void tell(ZmAnnoLiveDataType type, Object value) {
        mainHandler.post(() -> {
            if (instance == this) {
                viewModel.getLiveData(type).setValue(value);
            }
        });
    }

    void later(Runnable runnable) {
        mainHandler.post(() -> {
            if (instance == this) {
                runnable.run();
            }
        });
    }

    /** The page picture the engine renders: plain, as large as the page's share of the screen. */
    Bitmap pagePicture() {
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** This client: its id and name in the meeting, and its role on the whiteboard. */
    String myId() {
        return "node:" + ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getNodeId();
    }

    String myName() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMyself().getScreenName();
    }

    /** Its role: as collaborator (0 owner …), else as the meeting opened it (2 edit, 4 view). */
    int myRole() {
        for (CmmCloudDocumentMgr.Collaborator collaborator : document.collaborators) {
            if (collaborator.id.equals(myId())) {
                return collaborator.role;
            }
        }
        return mode == 2 ? 2 : 4;
    }

    public ZmAnnoViewModel getViewModel() {
        return viewModel;
    }

    public CmmCloudDocumentMgr.Document getDocument() {
        return document;
    }

    public AnnoUIControllerMgr getAnnoUIControllerMgr() {
        return uiControllerMgr;
    }

    public AnnoDataMgr getAnnoDataMgr() {
        return dataMgr;
    }

    public AnnoWindow getAnnoWindow() {
        return window;
    }

    public CloudWhiteboardPageMgr getCloudWhiteboardPageMgr() {
        return pageMgr;
    }

    public FeedbackRenderEventSink getFeedbackRenderEventSink() {
        return feedbackRenderEventSink;
    }

    public boolean isHadShowMobileTip() {
        return hadShowMobileTip;
    }

    public void setHadShowMobileTip(boolean shown) {
        hadShowMobileTip = shown;
    }

    /** A popup shown over the whiteboard (a menu bar or a toolbar popup), until it closes. */
    public void addPopup(PopupWindow popup) {
        if (!popups.contains(popup)) {
            popups.add(popup);
        }
    }

    public void removePopup(PopupWindow popup) {
        popups.remove(popup);
    }

    public void dismissAndRemoveAllPopup() {
        for (PopupWindow popup : new ArrayList<>(popups)) {
            popup.dismiss();
        }
        popups.clear();
    }

    public void dismissAndRemoveToolbarPopup() {
        for (PopupWindow popup : new ArrayList<>(popups)) {
            if (popup instanceof IToolbarPopup) {
                popup.dismiss();
                popups.remove(popup);
            }
        }
    }
}

/*
 * Exercises the meeting's cloud whiteboard under Robolectric. Before each test, a signed-in user
 * joins a live class's meeting. Each test then opens a whiteboard, through the toolbar utility or
 * the whiteboards dashboard and its preview, and drives the board with clicks and synthetic touch
 * gestures. Results are read back from the annotation engine singleton (its current tool, the
 * shown page's objects, its document's pages, collaborators and link settings) and from dialogs
 * found in the meeting's fragment manager. The helpers share the meeting and document-manager
 * fields, and most actions end by idling the main looper 600 ms so a button's 500 ms guard has
 * passed before the next tap.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.annotate.AnnoNoteView;
import com.belrozo.annotate.ZmAnnotateGlobalInst;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.newannoview.ZmNewAnnoCloudView;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardBanDialog;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardFailDialog;
import com.belrozo.annotate.popup.menubar.TextMenuBar;
import com.belrozo.annotate.popup.menupopup.MenuListPopup;
import com.belrozo.annotate.popup.pages.PagesDialog;
import com.belrozo.annotate.popup.pages.PagesPopup;
import com.belrozo.annotate.popup.pages.PagesView;
import com.belrozo.annotate.share.ZmWhiteboardAccessAndPermissionDialog;
import com.belrozo.annotate.share.ZmWhiteboardPermissionDialog;
import com.belrozo.annotate.share.ZmWhiteboardSelecteContacts;
import com.belrozo.annotate.share.ZmWhiteboardTempPermissionsDialog;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.annotate.tip.AnnoPenTip;
import com.belrozo.annotate.tip.AnnoShapeTip;
import com.belrozo.annotate.whiteboard.ZmCloudWhiteBoardToolbar;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.ui.dialog.DashboardFragment;
import com.belrozo.videobox.conference.ui.dialog.SharePreviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ToolbarAccessUtil;

/** The meeting's cloud whiteboard: opened over the meeting, drawn on, paged, shared and exported. */
@RunWith(AppTestRunner.class)
public class MeetingWhiteboardTest {
    /**
     * The meeting activity the session opens; the helpers use it to find views, fragments and
     * string resources.
     */
    private ConfActivityNormal meeting;
    /**
     * Cloud document manager of the default conference instance; its serviceAvailable flag is
     * switched off by the first test to make an open fail.
     */
    private CmmCloudDocumentMgr documents;

    @Before
    public void joinTheLiveClass() throws Exception {
        // The document status is set on its singleton before the session is built, so the meeting
        // opens with it.
        TestApp.useBackend();
        CloudDocumentStatusMgr.getInstance().setMode(2);
        CloudDocumentStatusMgr.getInstance().setSharing(false);
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        meeting = TestApp.open(session, ConfActivityNormal.class);
        documents = ZmDefaultConfInst.getDefaultConfInst().getCloudDocumentMgr();
    }

    @After
    public void serviceBack() {
        // Sets the flag back after every test, including one that stops after turning it off, so
        // the next test starts with the service available.
        documents.serviceAvailable = true;
    }

    /** Runs the main looper past the 500 ms a button takes to take another tap. */
    private static void idle() {
        // 600 ms gives a 100 ms margin over the 500 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Opens the whiteboards dashboard from the meeting toolbar, then taps either its create
     * button, for a negative position, or the list row at that position. Returns the preview
     * fragment that the tap shows. Example: preview(2) taps the third row and preview(-1) asks for
     * a new whiteboard.
     */
    private SharePreviewFragment preview(int position) {
        meeting.findViewById(R.id.btnWhiteboards).performClick();
        DashboardFragment dashboard = (DashboardFragment) meeting.getSupportFragmentManager().findFragmentByTag(DashboardFragment.TAG);
        // The dialog's window is settled so its recycler is laid out; a RecyclerView with no
        // layout has no view holders, and the row lookup would return null.
        TestApp.settle(dashboard.requireDialog().getWindow());
        if (position < 0) {
            dashboard.createButton.performClick();
        } else {
            dashboard.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        idle();
        return (SharePreviewFragment) meeting.getSupportFragmentManager().findFragmentByTag(SharePreviewFragment.CLASS_NAME);
    }

    /**
     * Idles past the tap guard, then settles the meeting so the board the open added can be found
     * by its id with its size set.
     */
    private ZmNewAnnoCloudView shown() {
        idle();
        TestApp.settle(meeting);
        return meeting.findViewById(R.id.annoCloudView);
    }

    /** Opens the whiteboard as the preview's Open does (mode 2 edit, 4 view). */
    private ZmNewAnnoCloudView open(String docId, int mode) {
        // The open's result is asserted, so a refused open fails here rather than later at a null
        // board.
        assertTrue(ToolbarAccessUtil.openDocument(docId, mode, false));
        return shown();
    }

    private ZmNewAnnoCloudView openNew() {
        // Asks for the default document in the same edit mode 2; the tests see it as a new board
        // named Untitled.
        assertTrue(ToolbarAccessUtil.openDefaultDocument("", 2, false));
        return shown();
    }

    private static ZmAnnotationMgr engine() {
        return ZmAnnotationMgr.getInstance();
    }

    /**
     * Matches the page manager's current id against the engine document's pages and returns that
     * page's objects field itself, not a copy. Callers call this again after each edit. No match
     * throws an AssertionError, so the test fails with a message rather than a null.
     */
    private static List<ZmAnnotationMgr.AnnoObject> objects() {
        long current = engine().getCloudWhiteboardPageMgr().getCurrentPageId();
        for (ZmAnnotationMgr.Page page : engine().getDocument().pages) {
            if (page.id == current) {
                return page.objects;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static <T> T told(ZmAnnoLiveDataType type) {
        // Reads the current value of the engine view model's live data for the type; the caller's
        // cast, as in the pen-width check, picks T.
        return engine().getViewModel().<T>getLiveData(type).getValue();
    }

    /** A finger goes down on the canvas and comes up elsewhere (or at the same place: a tap). */
    private static void gesture(ZmNewAnnoCloudView board, float x1, float y1, float x2, float y2) {
        View canvas = board.findViewById(R.id.annoInputView);
        long now = SystemClock.uptimeMillis();
        // Only a down and an up are sent, sharing a down time and 50 ms apart, with no move events
        // between; equal points make a tap, as the selection taps below use.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** Taps the item of a popup's list (laid out first, as a frame would). */
    private static void pick(PopupWindow popup, int position) {
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rvList);
        // The popup's list is measured at most 1000 px each way and laid out at its own measured
        // size; without this pass it has no view holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the alert dialog's standard message view; the failure and ban checks compare it to
     * formatted string resources.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Native graphics and a 360 by 640 dp portrait phone make the text-fit and visible-rect checks
     * below depend on measured sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-port")
    public void aWhiteboardOpensWithItsToolsAndAFailedOpenIsRetriedOnABlankOne() {
        // Opens the third row of the dashboard through its preview's Open button; the asserts show
        // it is the document wb-3, titled Percentage change.
        preview(2).btnOpen.performClick();
        ZmNewAnnoCloudView board = shown();
        assertTrue(board.findViewById(R.id.annoInputView).isShown());
        assertTrue(board.mWhiteBoardToolbar.mDrawBtn.isShown());
        assertTrue(board.mWhiteBoardTopbar.isShown());
        TextView title = board.findViewById(R.id.tvWhiteboardTitle);
        assertEquals("Percentage change", title.getText().toString());
        // on a phone the title shows whole, and More and Close lie inside the screen
        assertTrue(TestApp.whole(title));
        for (int id : new int[] {R.id.btnMore, R.id.btnCloseWhiteboard}) {
            Rect shown = new Rect();
            View button = board.mWhiteBoardTopbar.findViewById(id);
            // A button counts as inside the screen only when it has a visible rect and that rect
            // is as wide as the button, so a clipped button fails.
            assertTrue(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
        }
        // as are the bottom bar's labels, ten participants' count too
        for (int i = 0; i < 6; i++) {
            ((ZmBaseConfInst) ZmDefaultConfInst.getDefaultConfInst()).userJoins("Guest " + i);
        }
        // After six guests join, the participants button, the bar's second child, must read the
        // count 10, and every label in the bar must still show whole.
        TestApp.settle(meeting);
        ViewGroup bar = meeting.findViewById(R.id.bottomControlPanel);
        assertEquals(meeting.getString(R.string.zm_btn_participants, 10), ((TextView) bar.getChildAt(1)).getText().toString());
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertTrue(TestApp.whole((TextView) bar.getChildAt(i)));
        }
        // The loading layout is hidden once the open has finished.
        assertEquals(View.GONE, board.mLoadingLayout.getVisibility());
        assertEquals("wb-3", engine().getDocument().id);

        // a new whiteboard asked for as the service goes away: the failure, whose retry opens a blank one
        SharePreviewFragment create = preview(-1);
        // Open is tapped and the service is switched off before the looper runs, so the queued
        // create meets an unavailable service; reversing these two steps would let the create
        // succeed.
        create.btnOpen.performClick();
        documents.serviceAvailable = false;
        idle();
        ZmOpenWhiteboardFailDialog failure = (ZmOpenWhiteboardFailDialog) meeting.getSupportFragmentManager()
                .findFragmentByTag(ZmOpenWhiteboardFailDialog.TAG_NAME);
        AlertDialog shownFailure = (AlertDialog) failure.getDialog();
        // The failure dialog's message is the single-code error string formatted with the code
        // "1".
        assertEquals(meeting.getString(R.string.zm_dashboard_connection_error_content_single_code_296308, "1"), message(shownFailure));
        // The failed create leaves the engine on the board shown before.
        assertTrue(engine() != null && "wb-3".equals(engine().getDocument().id));
        // The service is restored before the neutral button is pressed, because that button's
        // retry must now succeed; it opens a blank whiteboard named Untitled, both in the engine
        // and in the title view.
        documents.serviceAvailable = true;
        shownFailure.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        board = shown();
        assertEquals("Untitled", engine().getDocument().name);
        assertEquals("Untitled", ((TextView) board.findViewById(R.id.tvWhiteboardTitle)).getText().toString());

        // the account blocks this one: the ban notice, and the whiteboard shown stays
        open("wb-13", 2);
        // The open call itself still returns true. The ban shows only as the latest dialog, with
        // the single-error message, and as a fragment under the ban tag, while the engine keeps
        // the Untitled document.
        assertEquals(meeting.getString(R.string.zm_dashboard_connection_error_content_single_296308),
                message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertTrue(meeting.getSupportFragmentManager().findFragmentByTag(ZmOpenWhiteboardBanDialog.TAG_NAME) != null);
        assertEquals("Untitled", engine().getDocument().name);
    }

    @Test
    public void theToolsReachTheEngineAndUndoRedoWalkItsStack() {
        ZmNewAnnoCloudView board = open("wb-3", 2);
        ZmCloudWhiteBoardToolbar toolbar = board.mWhiteBoardToolbar;

        // freehand: the pen at once, then the highlighter and the thick stroke picked
        toolbar.mDrawBtn.performClick();
        // The draw button selects the pen at once and shows the draw popup; the thick and
        // highlighter taps are made inside that popup's content.
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PEN, engine().getAnnoDataMgr().getCurToolType());
        tap(toolbar.mDrawPopWindow.getContentView(), R.id.ivThick);
        // The thick choice reaches the view model as pen width 2, and the stroke below carries
        // thickness 2.
        assertEquals(2, (int) told(ZmAnnoLiveDataType.AnnoNewUpdatePenWidth));
        tap(toolbar.mDrawPopWindow.getContentView(), R.id.ivHighlighter);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, engine().getAnnoDataMgr().getCurToolType());
        // Picking the highlighter closes the draw popup, so the gesture reaches the canvas.
        assertFalse(toolbar.mDrawPopWindow.isShowing());
        gesture(board, 10, 10, 120, 90);
        assertEquals(ZmAnnotationMgr.SCRIBBLE, objects().get(0).kind);
        assertEquals(2, objects().get(0).thickness);

        // each shape, then each line
        AnnoToolType[] shapes = {AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE, AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE,
                AnnoToolType.ANNO_TOOL_TYPE_AUTO_DIAMOND, AnnoToolType.ANNO_TOOL_TYPE_AUTO_TRIANGLE};
        // The popup's items come in this array's order. Each pass opens the popup again before
        // picking index i.
        for (int i = 0; i < shapes.length; i++) {
            toolbar.mShapeBtn.performClick();
            idle();
            pick(toolbar.mShapePopWindow, i);
            assertEquals(shapes[i], engine().getAnnoDataMgr().getCurToolType());
        }
        AnnoToolType[] lines = {AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE, AnnoToolType.ANNO_TOOL_TYPE_AUTO_ARROW1,
                AnnoToolType.ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW};
        for (int i = 0; i < lines.length; i++) {
            toolbar.mLineBtn.performClick();
            idle();
            pick(toolbar.mLinePopWindow, i);
            assertEquals(lines[i], engine().getAnnoDataMgr().getCurToolType());
        }
        // The last line picked is the double arrow, so the drawn line is the page's second object
        // with heads at both ends.
        gesture(board, 200, 200, 300, 260);
        assertEquals(1, objects().get(1).startHead);
        assertEquals(1, objects().get(1).endHead);

        // text and sticky note; the colour picked is the engine's and the strip's
        tap(board, R.id.textBtn);
        // Each tap selects its tool only; nothing is drawn, so the page still holds the stroke and
        // the line.
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX, engine().getAnnoDataMgr().getCurToolType());
        tap(board, R.id.stickyNoteBtn);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_STICKY_NOTE, engine().getAnnoDataMgr().getCurToolType());
        toolbar.mColorBtn.performClick();
        idle();
        // Colour index 6 sets the engine's colour value and swaps the toolbar's colour button to
        // the matching red drawable.
        pick(toolbar.mColorsPopWindow, 6);
        assertEquals(0xFFF46670, (int) engine().getViewModel().getAnnoNewUpdateColor().getValue());
        assertEquals(R.drawable.zm_whiteboard_toolbar_colors_red, shadowOf(toolbar.mColorBtn.getDrawable()).getCreatedFromResId());

        // undo takes the line back, redo brings it again, a new stroke ends redo
        assertTrue(toolbar.mUnDoBtn.isEnabled());
        // With two objects drawn, undo is on and redo off. One undo leaves one object and turns
        // redo on; redo brings the line back as the second object.
        assertFalse(toolbar.mReDoButton.isEnabled());
        tap(board, R.id.undoBtn);
        assertEquals(1, objects().size());
        assertTrue(toolbar.mReDoButton.isEnabled());
        tap(board, R.id.redoBtn);
        assertEquals(ZmAnnotationMgr.LINE, objects().get(1).kind);
        // Two more undos remove the line and then the stroke, which empties the page and turns
        // undo off.
        tap(board, R.id.undoBtn);
        tap(board, R.id.undoBtn);
        assertTrue(objects().isEmpty());
        assertFalse(toolbar.mUnDoBtn.isEnabled());
    }

    /** Draws with the tool as the strip's shape or line popup picks it, then the strip's select tool picks. */
    private static void draw(ZmNewAnnoCloudView board, PopupWindow popup, View button, int item, float x1, float y1, float x2, float y2) {
        // A null popup means the strip's shape popup; the button opens it before the item is
        // picked.
        button.performClick();
        idle();
        pick(popup == null ? board.mWhiteBoardToolbar.mShapePopWindow : popup, item);
        gesture(board, x1, y1, x2, y2);
    }

    @Test
    public void aSelectionsBarAndMoreMenuChangeItsObjectsAndTheTextBarKeepsItsFormat() {
        ZmNewAnnoCloudView board = open("wb-3", 2);
        ZmCloudWhiteBoardToolbar toolbar = board.mWhiteBoardToolbar;
        // Shape item 1 is the ellipse in the tools test's order; it is drawn from (100,100) to
        // (200,180), and a flat line from (400,100) to (500,100) follows.
        draw(board, null, toolbar.mShapeBtn, 1, 100, 100, 200, 180);
        toolbar.mLineBtn.performClick();
        idle();
        pick(toolbar.mLinePopWindow, 0);
        gesture(board, 400, 100, 500, 100);
        toolbar.mSelectBtn.performClick();
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PICKER, engine().getAnnoDataMgr().getCurToolType());
        // The select tool's popup is dismissed so it is not showing while the canvas is tapped.
        toolbar.mSelectorPopWindow.dismiss();

        // the shape, an ellipse: its bar shows ellipses; filled, green, duplicated, brought to the front
        gesture(board, 150, 140, 150, 140);
        // A tap at (150,140), inside the ellipse's drag box, selects it and shows the shape bar
        // with the ellipse outline icon.
        assertTrue(board.mShapeToolBar.isShowing());
        assertEquals(R.drawable.zm_whiteboard_circle_outline_selector, shadowOf(board.mShapeToolBar.mIvOutline.getDrawable()).getCreatedFromResId());
        tap(board.mShapeToolBar.getContentView(), R.id.ivFilled);
        assertEquals(2, objects().get(0).fill);
        tap(board.mShapeToolBar.getContentView(), R.id.ivColor);
        pick(board.mShapeToolBar.mColorPopup, 3);
        assertEquals(0xFF66CC84, objects().get(0).color);
        tap(board.mShapeToolBar.getContentView(), R.id.ivMore);
        tap(board.mShapeToolBar.mMorePopup.getContentView(), R.id.tvDuplicate);
        assertEquals(3, objects().size());
        // Duplicate appends a third object whose left edge is exactly 20 right of the original's,
        // for example 100 becoming 120.
        assertEquals(objects().get(0).bounds.left + 20, objects().get(2).bounds.left, 0);
        tap(board.mShapeToolBar.getContentView(), R.id.ivMore);
        tap(board.mShapeToolBar.mMorePopup.getContentView(), R.id.tvSendToBack);
        // After send to back, the first object is a filled shape, which either copy of the ellipse
        // satisfies; the line is now third.
        assertEquals(ZmAnnotationMgr.SHAPE, objects().get(0).kind);
        assertEquals(2, objects().get(0).fill);

        // the line: thick and dashed, arrow at its start
        gesture(board, 450, 100, 450, 100);
        // A tap at (450,100), the middle of the line, shows the line bar.
        assertTrue(board.mLineToolBar.isShowing());
        ZmAnnotationMgr.AnnoObject line = objects().get(2);
        assertEquals(ZmAnnotationMgr.LINE, line.kind);
        tap(board.mLineToolBar.getContentView(), R.id.ivProperty);
        tap(board.mLineToolBar.mPropertyPopup.getContentView(), R.id.ivThick);
        tap(board.mLineToolBar.mPropertyPopup.getContentView(), R.id.ivDashed);
        tap(board.mLineToolBar.getContentView(), R.id.ivStartPoint);
        pick(board.mLineToolBar.mStartArrowPopup, 1);
        // The line object was taken before the edits, and it shows thick, dashed and with a start
        // head, each at 1.
        assertEquals(1, line.thickness);
        assertEquals(1, line.dash);
        assertEquals(1, line.startHead);

        // both shapes, dragged over: one group, then deleted from the more menu
        gesture(board, 90, 90, 230, 210);
        // A drag from (90,90) to (230,210) encloses both ellipses, the original and its copy 20
        // further right, and shows the multi-selection bar.
        assertTrue(board.mMultiToolBar.isShowing());
        tap(board.mMultiToolBar.getContentView(), R.id.ivGroupState);
        assertTrue(objects().get(0).group != 0 && objects().get(0).group == objects().get(1).group);
        // A tap at (40,40), away from every object, clears the selection. Tapping the ellipse
        // again then selects the whole group, so the multi bar shows rather than the shape bar.
        gesture(board, 40, 40, 40, 40);
        assertFalse(board.mMultiToolBar.isShowing());
        gesture(board, 150, 140, 150, 140);
        assertTrue(board.mMultiToolBar.isShowing());
        tap(board.mMultiToolBar.getContentView(), R.id.ivMore);
        tap(board.mMultiToolBar.mMorePopup.getContentView(), R.id.tvDelete);
        // Deleting the group removes both ellipses, leaving only the line.
        assertEquals(1, objects().size());
        assertFalse(board.mMultiToolBar.isShowing());

        // a text box: its bar's size, bold, alignment and colour are kept and shown back, then written with the text
        tap(board, R.id.textBtn);
        // With the text tool, a tap at (300,400) opens the text box editor and its menu bar.
        gesture(board, 300, 400, 300, 400);
        AnnoNoteView textBox = board.findViewById(R.id.annoTextBox);
        TextMenuBar bar = (TextMenuBar) textBox.menuBar;
        assertTrue(bar.isShowing());
        tap(bar.getContentView(), R.id.tvSize);
        pick(bar.mTextSizePopop, 2);
        // Size item 2 stores 66 in the bar's config saver and shows 24 on its label; the written
        // text carries the 66.
        assertEquals(66, (int) bar.configSaver.mTextSizeLiveData.getValue());
        assertEquals("24", bar.mTvSize.getText().toString());
        tap(bar.getContentView(), R.id.ivBold);
        assertTrue(bar.configSaver.mNoteBoldLiveData.getValue());
        assertTrue(bar.mIvBold.isSelected());
        tap(bar.getContentView(), R.id.ivAlign);
        pick(bar.mAlignPopup, 1);
        // Align item 1 shows the centre icon, and the text is written with align 1.
        assertEquals(R.drawable.zm_whiteboard_note_align_center_selector, shadowOf(bar.mIvAlign.getDrawable()).getCreatedFromResId());
        tap(bar.getContentView(), R.id.ivColor);
        pick(bar.mColorPopup, 0);
        assertEquals(0xFF2D8CFF, (int) bar.configSaver.mTextColorLiveData.getValue());
        assertEquals(R.drawable.zm_whiteboard_toolbar_colors_blue, shadowOf(bar.mIvColor.getDrawable()).getCreatedFromResId());
        textBox.editText.setText("x = 25%");
        // Choosing the sticky-note tool ends the text edit. The bar closes and the text is written
        // as the second object, with the saved size, bold, alignment and colour.
        tap(board, R.id.stickyNoteBtn);
        assertFalse(bar.isShowing());
        ZmAnnotationMgr.AnnoObject text = objects().get(1);
        assertEquals("x = 25%", text.text);
        assertEquals(66, text.textSize);
        assertTrue(text.bold);
        assertEquals(1, text.align);
        assertEquals(0xFF2D8CFF, text.color);

        // a sticky note takes its colour from the note bar
        gesture(board, 500, 500, 500, 500);
        // With the sticky-note tool, a tap at (500,500) opens the note editor.
        AnnoNoteView note = board.findViewById(R.id.annoNoteView);
        tap(note.menuBar.getContentView(), R.id.ivColor);
        pick(note.menuBar.mColorPopup, 3);
        note.editText.setText("check");
        // A tap away from every object commits the note as the third object, with colour item 3 as
        // its background, and puts the tool back to the picker.
        gesture(board, 40, 40, 40, 40);
        assertEquals(ZmAnnotationMgr.NOTE, objects().get(2).kind);
        assertEquals(0xffb8e0b8, objects().get(2).bgColor);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PICKER, engine().getAnnoDataMgr().getCurToolType());
    }

    /** The rows the pages list shows: each page's id (0 for the add tile) and whether it is marked as shown. */
    private static List<String> rows(PagesView pages) {
        // Each row string is the page id, then * when the row is selected, then x when its delete
        // icon is visible. For example, 12*x is page 12, shown and deletable, and 0 is the add
        // tile. The fixed 400 px width and up to 5000 px of height let twelve pages plus the tile
        // all lay out and get view holders.
        pages.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        pages.mRecyclerView.layout(0, 0, 400, pages.mRecyclerView.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < pages.mAdapter.getItemCount(); i++) {
            View row = pages.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            rows.add(pages.mAdapter.getItem(i).getPageId() + (row.isSelected() ? "*" : "")
                    + (row.findViewById(R.id.ivDelete).getVisibility() == View.VISIBLE ? "x" : ""));
        }
        return rows;
    }

    /**
     * Lays out the list through rows first, then clicks the whole row when childId is 0, or else
     * the row's child with that id, such as the delete icon.
     */
    private static void clickRow(PagesView pages, int position, int childId) {
        rows(pages);
        View row = pages.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    @Test
    public void thePagesDialogListsThePagesAddsUpToTwelveAndKeepsTheLast() {
        ZmNewAnnoCloudView board = open("wb-3", 2);
        tap(board, R.id.pagesBtn);
        PagesDialog dialog = (PagesDialog) meeting.getSupportFragmentManager().findFragmentByTag(PagesDialog.TAG_NAME);
        PagesView pages = dialog.mPagesView;
        // A single page is shown and not deletable, followed by the add tile.
        assertEquals(List.of("1*", "0"), rows(pages));

        // pages are added, after the others and shown, until there are twelve: then no add tile
        for (int added = 2; added <= 12; added++) {
            // The add tile follows the pages, so it sits at position added - 1: at 1 with one
            // page, at 11 with eleven.
            clickRow(pages, added - 1, 0);
        }
        assertEquals(12, engine().getCloudWhiteboardPageMgr().getPageCount());
        List<String> twelve = rows(pages);
        assertEquals(12, twelve.size());
        assertEquals("12*x", twelve.get(11));
        // Once twelve pages exist, the add tile is gone and the engine refuses a thirteenth page;
        // the pages button switches to its plural icon.
        assertFalse(engine().getCloudWhiteboardPageMgr().addPage());
        assertEquals(R.drawable.zm_whiteboard_toolbar_pages, shadowOf(board.mWhiteBoardToolbar.mPagesBtn.getDrawable()).getCreatedFromResId());

        // a page tapped shows and the dialog closes; deleting the shown page shows the one before
        clickRow(pages, 2, 0);
        // Row 2 is page 3. Tapping it shows that page and closes the dialog, so the dialog is
        // opened again before deleting.
        assertEquals(3, engine().getCloudWhiteboardPageMgr().getCurrentPageId());
        assertFalse(dialog.isShowing());
        tap(board, R.id.pagesBtn);
        pages = ((PagesDialog) meeting.getSupportFragmentManager().findFragmentByTag(PagesDialog.TAG_NAME)).mPagesView;
        clickRow(pages, 2, R.id.ivDelete);
        // Deleting page 3 while it is shown moves to page 2, and with eleven pages the add tile
        // comes back as the twelfth row.
        assertEquals(2, engine().getCloudWhiteboardPageMgr().getCurrentPageId());
        assertEquals("2*x", rows(pages).get(1));
        assertEquals("0", rows(pages).get(11));
        // Ten deletions of the first row remove pages 1, 2 and 4 through 11, leaving page 12.
        for (int left = 11; left > 1; left--) {
            clickRow(pages, 0, R.id.ivDelete);
        }
        // one page left: it cannot be deleted
        assertEquals(List.of("12*", "0"), rows(pages));
        // The engine refuses to delete the last page, the pages button returns to its single icon,
        // and the last page is shown without a delete mark.
        assertFalse(engine().getCloudWhiteboardPageMgr().deletePage(12));
        assertEquals(R.drawable.zm_whiteboard_toolbar_page, shadowOf(board.mWhiteBoardToolbar.mPagesBtn.getDrawable()).getCreatedFromResId());
    }

    /**
     * On a 600 dp wide screen, the pages button shows a popup from the toolbar instead of the
     * dialog, with the create tip visible.
     */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void onATabletThePagesPopupListsThePages() {
        ZmNewAnnoCloudView board = open("wb-3", 2);
        tap(board, R.id.pagesBtn);
        PagesPopup popup = (PagesPopup) board.mWhiteBoardToolbar.mBasePages;
        assertTrue(popup.isShowing());
        assertEquals(List.of("1*", "0"), rows(popup.mPagesView));
        assertEquals(View.VISIBLE, popup.tvCreateTip.getVisibility());
        clickRow(popup.mPagesView, 1, 0);
        // The add tile adds page 2 and shows it, and both pages become deletable; tapping page 1
        // shows it and closes the popup.
        assertEquals(List.of("1x", "2*x", "0"), rows(popup.mPagesView));
        clickRow(popup.mPagesView, 0, 0);
        assertFalse(popup.isShowing());
        assertEquals(1, engine().getCloudWhiteboardPageMgr().getCurrentPageId());
    }

    private static TextView avatarCount(ZmNewAnnoCloudView board) {
        return board.mWhiteBoardTopbar.avatarView.tvCount;
    }

    /**
     * The avatar list is measured at most 1000 by 200 px and laid out, so the row at the position
     * has a view holder to click.
     */
    private static void tapAvatar(ZmNewAnnoCloudView board, int position) {
        RecyclerView avatars = board.mWhiteBoardTopbar.avatarView.avatarList;
        avatars.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        avatars.layout(0, 0, avatars.getMeasuredWidth(), avatars.getMeasuredHeight());
        avatars.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The cast is unchecked, so the caller's declared type decides T; a wrong type fails with a
     * ClassCastException at the caller's assignment, and a missing tag gives null.
     */
    private <T> T dialog(String tag) {
        @SuppressWarnings("unchecked")
        T dialog = (T) meeting.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog;
    }

    /**
     * Each collaborator of the engine's document as name:role, in list order.
     */
    private static List<String> collaborators() {
        List<String> names = new ArrayList<>();
        for (CmmCloudDocumentMgr.Collaborator collaborator : engine().getDocument().collaborators) {
            names.add(collaborator.name + ":" + collaborator.role);
        }
        return names;
    }

    @Test
    public void collaboratorsAreInvitedGivenRolesAndRemovedAndTheLinkAndParticipantsRolesSet() {
        // a whiteboard the host shares with five: four avatars and the count of the rest; only its owner changes roles
        ZmNewAnnoCloudView board = open("wb-1", 2);
        // Four avatars are listed and the count view shows 2 for the rest.
        assertEquals(4, board.mWhiteBoardTopbar.avatarView.mShareAdapter.getItemCount());
        assertEquals("2", avatarCount(board).getText().toString());
        assertTrue(avatarCount(board).isShown());
        // Avatar 1 opens its role dialog with Remove hidden. Picking Viewer only raises the
        // share-error toast, and that collaborator keeps role 2.
        tapAvatar(board, 1);
        ZmWhiteboardPermissionDialog role = dialog(ZmWhiteboardPermissionDialog.TAG_NAME);
        assertEquals(View.GONE, role.mLayoutRemove.getVisibility());
        tap(role.getView(), R.id.llViewer);
        assertEquals(meeting.getString(R.string.zm_wb_share_error_msg_289013), ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Kumar:2", collaborators().get(1));

        // the learner's own whiteboard: a contact found by name and an email typed are invited with a role
        board = openNew();
        // openNew replaces the shown board with a new default document, on which the avatar count
        // is hidden.
        assertEquals(View.GONE, avatarCount(board).getVisibility());
        tap(board, R.id.btnInvite);
        ZmWhiteboardSelecteContacts invite = dialog(ZmWhiteboardSelecteContacts.TAG_NAME);
        invite.mInput.setText("ravi");
        // The typed text filters the contact search, which the looper must run before the adapter
        // holds the single match.
        idle();
        assertEquals(1, invite.mAdapter.getItemCount());
        RecyclerView found = invite.getView().findViewById(R.id.contactList);
        found.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        found.layout(0, 0, found.getMeasuredWidth(), found.getMeasuredHeight());
        tap(found.findViewHolderForAdapterPosition(0).itemView, R.id.select);
        assertEquals("ravi@example.com", invite.mInput.getText().toString());
        // unchecked again, the contact leaves the field and Send waits, with the contact still listed
        tap(found.findViewHolderForAdapterPosition(0).itemView, R.id.select);
        // Unchecking the contact empties the input and disables Send, but the contact stays
        // listed; checking it again puts the address back.
        assertEquals("", invite.mInput.getText().toString());
        assertFalse(invite.mSend.isEnabled());
        assertEquals(1, invite.mAdapter.getItemCount());
        tap(found.findViewHolderForAdapterPosition(0).itemView, R.id.select);
        assertEquals("ravi@example.com", invite.mInput.getText().toString());
        tap(invite.getView(), R.id.tvShareRole);
        // The commenter role is picked from the share-role popup before Send; the later list shows
        // that invite stored with role 3.
        tap(invite.mPermissionPopView.getContentView(), R.id.btn_commenter);
        tap(invite.getView(), R.id.btn_send);
        tap(board, R.id.btnInvite);
        invite = dialog(ZmWhiteboardSelecteContacts.TAG_NAME);
        invite.mInput.setText("dev@example");
        // An address with an incomplete domain shows the invalid-email note and keeps Send off;
        // the full address is then sent with the default role, stored as 4.
        assertEquals(View.VISIBLE, invite.mInvalidEmail.getVisibility());
        assertFalse(invite.mSend.isEnabled());
        invite.mInput.setText("dev@example.com");
        tap(invite.getView(), R.id.btn_send);
        // The owner comes first, then the two invites in order, and three avatars are listed.
        assertEquals(List.of("Asha Verma:0", "Ravi Kumar:3", "dev@example.com:4"), collaborators().subList(0, 3));
        assertEquals(3, board.mWhiteBoardTopbar.avatarView.mShareAdapter.getItemCount());

        // a collaborator made editor, another removed
        tapAvatar(board, 1);
        // Choosing editor closes the role dialog. Avatar 2, the typed address, is then removed,
        // leaving two collaborators with the first now at role 2.
        tap(((ZmWhiteboardPermissionDialog) dialog(ZmWhiteboardPermissionDialog.TAG_NAME)).getView(), R.id.llEditor);
        assertNull(dialog(ZmWhiteboardPermissionDialog.TAG_NAME));
        tapAvatar(board, 2);
        tap(((ZmWhiteboardPermissionDialog) dialog(ZmWhiteboardPermissionDialog.TAG_NAME)).getView(), R.id.llRemove);
        assertEquals(List.of("Asha Verma:0", "Ravi Kumar:2"), collaborators());
        assertEquals(2, board.mWhiteBoardTopbar.avatarView.mShareAdapter.getItemCount());

        // the share link: anyone with it may comment, saved
        tap(board, R.id.btnShareLink);
        ZmWhiteboardAccessAndPermissionDialog link = dialog(ZmWhiteboardAccessAndPermissionDialog.TAG_NAME);
        // The access layout is hidden until a scope row is picked. Save shows once the commenter
        // role is chosen, and saving closes the dialog and stores scope 2 and role 3 on the
        // document.
        assertEquals(View.GONE, link.mLayoutAccess.getVisibility());
        tap(link.getView(), R.id.llAnyoneAtZoom);
        tap(link.getView(), R.id.llCommentor);
        assertEquals(View.VISIBLE, link.mBtnSave.getVisibility());
        tap(link.getView(), R.id.btnSave);
        assertNull(dialog(ZmWhiteboardAccessAndPermissionDialog.TAG_NAME));
        assertEquals(2, engine().getDocument().linkScope);
        assertEquals(3, engine().getDocument().linkRole);

        // the meeting's participants may edit
        tap(board, R.id.btnParticipants);
        // The viewer check shows at first. Choosing the editor invite sets the temporary role to
        // 2, and reopening the dialog shows the editor check instead.
        ZmWhiteboardTempPermissionsDialog participants = dialog(ZmWhiteboardTempPermissionsDialog.TAG_NAME);
        assertEquals(View.VISIBLE, participants.chkInviteViewer.getVisibility());
        tap(participants.getView(), R.id.llInviteEditor);
        assertEquals(2, engine().getDocument().tempRole);
        tap(board, R.id.btnParticipants);
        participants = dialog(ZmWhiteboardTempPermissionsDialog.TAG_NAME);
        assertEquals(View.VISIBLE, participants.chkInviteEditor.getVisibility());
    }

    /**
     * Opens the top bar's More popup and taps its llImport row, which leads to the export popup
     * that is returned for the caller to tap.
     */
    private PopupWindow exportPopup(ZmNewAnnoCloudView board) {
        tap(board, R.id.btnMore);
        tap(board.mWhiteBoardTopbar.mMorePopup.getContentView(), R.id.llImport);
        return board.mWhiteBoardTopbar.mExportPopup;
    }

    @Test
    public void exportsReachTheEngineAndAPageSavedAsPictureAsksForStorageFirst() throws Exception {
        ZmNewAnnoCloudView board = open("wb-3", 2);
        ZmAnnotateGlobalInst global = ZmAnnotateGlobalInst.getInstance();
        // The album and PDF lists live on the global instance, so their sizes are taken as a
        // baseline and later counts are compared to it.
        int saved = global.savedToAlbum.size();

        // PNG: the page's picture waits for the storage permission, and is saved once it is granted
        tap(exportPopup(board).getContentView(), R.id.tvExportPNG);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(meeting).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(ZmNewAnnoCloudView.REQUEST_ANNO_NEW_SAVE_PHOTO, shadowOf(meeting).getLastRequestedPermission().requestCode);
        assertEquals(saved, global.savedToAlbum.size());
        assertTrue(global.exportedPdfs.isEmpty() || !global.exportedPdfs.get(global.exportedPdfs.size() - 1).getName().startsWith("Percentage change"));
        // The permission is granted on the application shadow and the result is delivered to the
        // meeting by hand. That delivery saves the pending picture and empties the pending list.
        shadowOf(meeting.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        meeting.onRequestPermissionsResult(ZmNewAnnoCloudView.REQUEST_ANNO_NEW_SAVE_PHOTO,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(saved + 1, global.savedToAlbum.size());
        assertTrue(global.pendingSnapshots.isEmpty());

        // with the permission held a picture is saved at once; a PDF is written with a page for each page
        tap(exportPopup(board).getContentView(), R.id.tvExportPNG);
        // With the permission held, the picture is saved at once, with no new request.
        assertEquals(saved + 2, global.savedToAlbum.size());
        // A second page is added so the PDF's page tree must count 2.
        engine().getCloudWhiteboardPageMgr().addPage();
        tap(exportPopup(board).getContentView(), R.id.tvExportPDF);
        java.io.File pdf = global.exportedPdfs.get(global.exportedPdfs.size() - 1);
        assertEquals("Percentage change.pdf", pdf.getName());
        // The file is read as ASCII, so the PDF header and the /Count 2 entry can be checked as
        // plain text.
        String written = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        assertTrue(written.startsWith("%PDF") && written.contains("/Count 2"));
    }

    @Test
    public void theLegacyTipsSelectTheToolTheyName() {
        open("wb-3", 2);
        // Showing the pen tip with the pen type selects the pen and marks its button. Tapping the
        // highlighter switches the tool and dismisses the tip.
        AnnoPenTip.show(meeting.getSupportFragmentManager(), 0, AnnoToolType.ANNO_TOOL_TYPE_PEN);
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PEN, engine().getAnnoDataMgr().getCurToolType());
        AnnoPenTip pen = dialog(AnnoPenTip.class.getName());
        assertTrue(pen.mPenBtn.isSelected());
        pen.mHighLightBtn.performClick();
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, engine().getAnnoDataMgr().getCurToolType());
        assertNull(dialog(AnnoPenTip.class.getName()));

        // the whiteboard's shape tip leaves the tool as it is until one is tapped
        AnnoShapeTip.show(meeting.getSupportFragmentManager(), R.id.btnWhiteboards, AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE, true);
        // Shown with the line type, the shape tip leaves the highlighter selected until its oval
        // is tapped, which selects the ellipse.
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, engine().getAnnoDataMgr().getCurToolType());
        AnnoShapeTip shape = dialog(AnnoShapeTip.class.getName());
        shape.mOval.performClick();
        idle();
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE, engine().getAnnoDataMgr().getCurToolType());
    }

    @Test
    public void aWhiteboardOpenedToViewOffersNoEditingAndTakesNoDrawing() {
        // Mode 4 opens wb-2 for viewing: draw and undo are gone, pages stays, and the engine is in
        // moving mode.
        ZmNewAnnoCloudView board = open("wb-2", 4);
        ZmCloudWhiteBoardToolbar toolbar = board.mWhiteBoardToolbar;
        assertEquals(View.GONE, toolbar.mDrawBtn.getVisibility());
        assertEquals(View.GONE, toolbar.mUnDoBtn.getVisibility());
        assertTrue(toolbar.mPagesBtn.isShown());
        assertTrue(engine().getAnnoDataMgr().isMovingMode());
        // The pen is set on the engine directly by its ordinal, yet a drag still adds no object.
        engine().getAnnoUIControllerMgr().setAnnoTool(AnnoToolType.ANNO_TOOL_TYPE_PEN.ordinal());
        gesture(board, 10, 10, 100, 100);
        assertTrue(objects().isEmpty());
        tap(board, R.id.pagesBtn);
        PagesView pages = ((PagesDialog) dialog(PagesDialog.TAG_NAME)).mPagesView;
        // In view mode the pages list has no add tile, and the single page has no delete mark.
        assertEquals(List.of("1*"), rows(pages));
    }
}

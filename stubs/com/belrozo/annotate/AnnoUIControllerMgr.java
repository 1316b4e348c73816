/*
 * Stand-in for the annotation engine's UI controller (native, not rebuilt): the whiteboard's tool,
 * colour and pen width; undo and redo over the page's objects; what the menu bars and the "more"
 * menu do to the selected objects; export; and the whiteboard's sharing (contacts found by name
 * or email among the chat's contacts, collaborators invited with a role, their roles changed or
 * removed, the share link's scope and role, the meeting participants' role), which only the owner
 * may change (error 1 otherwise). Answers come later on the main thread (ZmAnnotationMgr).
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;

import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.annotate.share.ZmWhiteboardContactUser;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnnoUIControllerMgr {
    private final ZmAnnotationMgr mgr;
    private final List<ZmAnnotationMgr.AnnoObject> clipboard = new ArrayList<>();
    /** The format of the export running (0 PDF, 1 PNG), -1 for none: one export at a time. */
    private int exporting = -1;

    AnnoUIControllerMgr(ZmAnnotationMgr mgr) {
        this.mgr = mgr;
    }

    // ----- tool, colour, pen width -----

    public void setAnnoTool(int tool) {
        mgr.getAnnoDataMgr().curTool = AnnoToolType.values()[tool];
        clearSelection();
        mgr.tell(ZmAnnoLiveDataType.AnnoNewUpdateCurrentTool, AnnoToolType.values()[tool]);
    }

    public void setColor(int color) {
        mgr.color = color;
        mgr.tell(ZmAnnoLiveDataType.AnnoNewUpdateColor, color);
    }

    public void setPenWidth(int width) {
        mgr.penWidth = width;
        mgr.tell(ZmAnnoLiveDataType.AnnoNewUpdatePenWidth, width);
    }

    // ----- the page's objects -----

    private static List<ZmAnnotationMgr.AnnoObject> copy(List<ZmAnnotationMgr.AnnoObject> objects) {
        List<ZmAnnotationMgr.AnnoObject> copy = new ArrayList<>();
        for (ZmAnnotationMgr.AnnoObject object : objects) {
            copy.add(object.copy());
        }
        return copy;
    }

    /** Keeps the page's objects as they are now for undo, before a change. */
    void beforeChange() {
        mgr.undoStack.add(copy(mgr.currentPage.objects));
        mgr.redoStack.clear();
    }

    /** After a change: undo and redo as they now stand, and the page's picture. */
    void afterChange() {
        mgr.tell(ZmAnnoLiveDataType.AnnoNewUpdateUndoRedoStatus, new Pair<>(!mgr.undoStack.isEmpty(), !mgr.redoStack.isEmpty()));
        mgr.getCloudWhiteboardPageMgr().render(mgr.currentPage);
    }

    void add(ZmAnnotationMgr.AnnoObject object) {
        beforeChange();
        int id = 0;
        for (ZmAnnotationMgr.AnnoObject other : mgr.currentPage.objects) {
            id = Math.max(id, other.id);
        }
        object.id = id + 1;
        mgr.currentPage.objects.add(object);
        afterChange();
    }

    public void undo() {
        step(mgr.undoStack, mgr.redoStack);
    }

    public void redo() {
        step(mgr.redoStack, mgr.undoStack);
    }

    private void step(List<List<ZmAnnotationMgr.AnnoObject>> from, List<List<ZmAnnotationMgr.AnnoObject>> to) {
        if (from.isEmpty()) {
            return;
        }
        to.add(copy(mgr.currentPage.objects));
        mgr.currentPage.objects = from.remove(from.size() - 1);
        clearSelection();
        afterChange();
    }

    /** The selection ends: the menu bars close. */
    void clearSelection() {
        if (!mgr.selection.isEmpty()) {
            mgr.selection.clear();
            mgr.tell(ZmAnnoLiveDataType.AnnoNewHideAllMenuBar, null);
        }
    }

    /** Selects the objects (with their groups) and shows the menu bar for them. */
    void select(List<ZmAnnotationMgr.AnnoObject> objects) {
        mgr.selection.clear();
        for (ZmAnnotationMgr.AnnoObject object : mgr.currentPage.objects) {
            for (ZmAnnotationMgr.AnnoObject picked : objects) {
                if (object == picked || (picked.group != 0 && object.group == picked.group)) {
                    mgr.selection.add(object);
                    break;
                }
            }
        }
        if (mgr.selection.isEmpty()) {
            mgr.tell(ZmAnnoLiveDataType.AnnoNewHideAllMenuBar, null);
            return;
        }
        mgr.getAnnoWindow().showMenu();
    }

    /** Changes each selected object, then shows its menu bar again. */
    private void changeSelection(Change change) {
        if (mgr.selection.isEmpty()) {
            return;
        }
        beforeChange();
        // the page's objects were copied for undo: the selection stays on the page's own objects
        for (ZmAnnotationMgr.AnnoObject object : mgr.selection) {
            change.apply(object);
        }
        afterChange();
        mgr.getAnnoWindow().showMenu();
    }

    private interface Change {
        void apply(ZmAnnotationMgr.AnnoObject object);
    }

    public void setShapeColor(int color) {
        changeSelection(o -> o.color = color);
    }

    public void setShapeTransparency(int fill) {
        changeSelection(o -> o.fill = fill);
    }

    public void setScribbleColor(int color) {
        changeSelection(o -> o.color = color);
    }

    public void setScribbleThickness(int thickness) {
        changeSelection(o -> o.thickness = thickness);
    }

    public void setLineThickness(int thickness) {
        changeSelection(o -> o.thickness = thickness);
    }

    public void setLineDash(int dash) {
        changeSelection(o -> o.dash = dash);
    }

    public void setLineHeadStart(int head) {
        changeSelection(o -> o.startHead = head);
    }

    public void setLineHeadEnd(int head) {
        changeSelection(o -> o.endHead = head);
    }

    public void setMultiColor(int color) {
        changeSelection(o -> o.color = color);
    }

    public void group() {
        int group = 0;
        for (ZmAnnotationMgr.AnnoObject object : mgr.currentPage.objects) {
            group = Math.max(group, object.group);
        }
        int newGroup = group + 1;
        changeSelection(o -> o.group = newGroup);
    }

    public void unGroup() {
        changeSelection(o -> o.group = 0);
    }

    public void copy() {
        clipboard.clear();
        for (ZmAnnotationMgr.AnnoObject object : mgr.selection) {
            clipboard.add(object.copy());
        }
    }

    /** The copied objects, placed 20 pixels right of and below where they were, become the selection. */
    public void paste() {
        if (clipboard.isEmpty()) {
            return;
        }
        beforeChange();
        List<ZmAnnotationMgr.AnnoObject> pasted = new ArrayList<>();
        int id = 0;
        for (ZmAnnotationMgr.AnnoObject other : mgr.currentPage.objects) {
            id = Math.max(id, other.id);
        }
        for (ZmAnnotationMgr.AnnoObject object : clipboard) {
            ZmAnnotationMgr.AnnoObject copy = object.copy();
            copy.id = ++id;
            copy.group = 0;
            copy.bounds.offset(20, 20);
            mgr.currentPage.objects.add(copy);
            pasted.add(copy);
        }
        afterChange();
        select(pasted);
    }

    public void duplicate() {
        copy();
        paste();
    }

    public void bringForward() {
        reorder(1);
    }

    public void bringToFront() {
        reorder(Integer.MAX_VALUE);
    }

    public void sendBackward() {
        reorder(-1);
    }

    public void sendToBack() {
        reorder(Integer.MIN_VALUE);
    }

    /** Moves the selected objects up (or down) the page's order by steps, as far as it goes. */
    private void reorder(int steps) {
        if (mgr.selection.isEmpty()) {
            return;
        }
        beforeChange();
        List<ZmAnnotationMgr.AnnoObject> objects = mgr.currentPage.objects;
        for (ZmAnnotationMgr.AnnoObject object : new ArrayList<>(mgr.selection)) {
            int from = objects.indexOf(object);
            long to = Math.max(0, Math.min(objects.size() - 1, (long) from + steps));
            objects.remove(from);
            objects.add((int) to, object);
        }
        afterChange();
    }

    public void delete() {
        if (mgr.selection.isEmpty()) {
            return;
        }
        beforeChange();
        mgr.currentPage.objects.removeAll(mgr.selection);
        clearSelection();
        afterChange();
    }

    // ----- export -----

    /**
     * Exports the whiteboard: 1 the current page as a picture (the listener is told, and it is
     * kept for saving to the album), 0 every page as a PDF. Refused while an export runs.
     */
    public void onExport(int format) {
        if (exporting != -1) {
            return;
        }
        exporting = format;
        mgr.later(() -> {
            exporting = -1;
            if (format == 1) {
                Bitmap snapshot = mgr.pagePicture();
                ZmAnnotateGlobalInst.getInstance().pendingSnapshots.add(snapshot);
                mgr.listener.onExportSingleDone(true);
            } else {
                ZmAnnotateGlobalInst.getInstance().exportPdf(mgr.document);
            }
        });
    }

    // ----- sharing -----

    private boolean isOwner() {
        return mgr.myRole() == 0;
    }

    /** The contacts whose name or email holds the text (any case); none for no text. */
    public void asyncQueryUsers(String text) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        mgr.later(() -> {
            List<ZmWhiteboardContactUser> found = new ArrayList<>();
            for (ZoomBuddy buddy : PTApp.getInstance().getZoomMessenger().buddies.values()) {
                if (!wanted.isEmpty() && !buddy.unavailable && (buddy.getScreenName().toLowerCase(Locale.ROOT).contains(wanted)
                        || buddy.getEmail().toLowerCase(Locale.ROOT).contains(wanted))) {
                    found.add(new ZmWhiteboardContactUser(buddy.getJid(), buddy.getScreenName(), buddy.getEmail(), 4, 1));
                }
            }
            mgr.viewModel.onContactListChanged(found);
        });
    }

    /** Invites the emails with the role (the owner's and editors' right); a collaborator already there gets the role. */
    public void asyncRequestShare(List<String> emails, int role) {
        if (mgr.myRole() > 2) {
            return;
        }
        mgr.later(() -> {
            for (String email : emails) {
                CmmCloudDocumentMgr.Collaborator collaborator = find(email);
                if (collaborator != null) {
                    collaborator.role = role;
                    continue;
                }
                String name = email;
                for (ZoomBuddy buddy : PTApp.getInstance().getZoomMessenger().buddies.values()) {
                    if (buddy.getEmail().equalsIgnoreCase(email)) {
                        name = buddy.getScreenName();
                    }
                }
                mgr.document.collaborators.add(new CmmCloudDocumentMgr.Collaborator(email, name, role));
            }
            tellUsers();
        });
    }

    private CmmCloudDocumentMgr.Collaborator find(String id) {
        for (CmmCloudDocumentMgr.Collaborator collaborator : mgr.document.collaborators) {
            if (collaborator.id.equalsIgnoreCase(id)) {
                return collaborator;
            }
        }
        return null;
    }

    /** Sets the share link's scope and role; answered with 0, or 1 for anyone but the owner. */
    public void asyncRequestShareLink(int requestId, int scope, int role) {
        boolean allowed = isOwner();
        mgr.later(() -> {
            if (allowed) {
                mgr.document.linkScope = scope;
                mgr.document.linkRole = role;
            }
            mgr.viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewRespondShareLink).setValue(new Object[] {requestId,
                    allowed ? 0 : 1, mgr.document.id, mgr.document.linkScope, mgr.document.linkRole});
        });
    }

    /**
     * Gives the users the role; role 0 makes one of them the owner and this client an editor.
     * Answered with 0, or 1 for anyone but the owner.
     */
    public void asyncRequestChangingDASUserRole(int requestId, List<String> userIds, int role) {
        boolean allowed = isOwner();
        mgr.later(() -> {
            if (allowed) {
                for (String userId : userIds) {
                    CmmCloudDocumentMgr.Collaborator collaborator = find(userId);
                    if (collaborator != null) {
                        if (role == 0) {
                            find(mgr.myId()).role = 2;
                        }
                        collaborator.role = role;
                    }
                }
                tellUsers();
                mgr.viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewCurrentUserUpdate).setValue(null);
            }
            mgr.viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewRespondChangeUserRole).setValue(new int[] {requestId, allowed ? 0 : 1});
        });
    }

    /** Removes the collaborators (not the owner); answered with 0, or 1 for anyone but the owner. */
    public void asyncRequestDASUserRemove(int requestId, List<String> userIds) {
        boolean allowed = isOwner();
        mgr.later(() -> {
            if (allowed) {
                for (String userId : userIds) {
                    CmmCloudDocumentMgr.Collaborator collaborator = find(userId);
                    if (collaborator != null && collaborator.role != 0) {
                        mgr.document.collaborators.remove(collaborator);
                    }
                }
                tellUsers();
            }
            mgr.viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewRespondRemoveUser).setValue(new int[] {requestId, allowed ? 0 : 1});
        });
    }

    /** The role of the meeting's participants who are not collaborators: 0 set, 1 refused (not the owner). */
    public int setDCSUserRoleAll(int role) {
        if (!isOwner()) {
            return 1;
        }
        mgr.document.tempRole = role;
        return 0;
    }

    public int getDCSUserRoleAll() {
        return mgr.document.tempRole;
    }

    /** This client as a user of the whiteboard: its place among the users (-1 when not one) and its role. */
    public AnnotationProtos.UserInfoAndPrivilege getCDCUser() {
        int index = -1;
        for (int i = 0; i < mgr.document.collaborators.size(); i++) {
            if (mgr.document.collaborators.get(i).id.equals(mgr.myId())) {
                index = i;
            }
        }
        return new AnnotationProtos.UserInfoAndPrivilege(index, mgr.myRole());
    }

    /** The whiteboard's users (its collaborators, owner first) as they now stand. */
    void tellUsers() {
        List<AnnotationProtos.AnnoUserInfo> users = new ArrayList<>();
        for (int i = 0; i < mgr.document.collaborators.size(); i++) {
            CmmCloudDocumentMgr.Collaborator collaborator = mgr.document.collaborators.get(i);
            users.add(new AnnotationProtos.AnnoUserInfo(collaborator.id, collaborator.name, collaborator.role, i,
                    ZmAnnotateGlobalInst.getInstance().getAvatarPath(collaborator.id)));
        }
        mgr.viewModel.getLiveData(ZmAnnoLiveDataType.AnnoNewUserListChanged).setValue(users);
    }
}

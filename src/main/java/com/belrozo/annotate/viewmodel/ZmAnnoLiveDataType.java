package com.belrozo.annotate.viewmodel;

/**
 * What the annotation engine tells the whiteboard's views, each a live data of ZmAnnoViewModel.
 */
public enum ZmAnnoLiveDataType {
    /** Loading the whiteboard began (no value) and ended (0, or the error code). */
    AnnoNewLoadBegin,
    AnnoNewLoadEnd,
    /** The selection's menu bar: a ScribbleEvent, ShapeEvent, LineEvent or MultiEvent. */
    AnnoNewShowMenuScribble,
    AnnoNewShowMenuShape,
    AnnoNewShowMenuLine,
    AnnoNewShowMenuMulti,
    /** The selection ended: every menu bar closes. */
    AnnoNewHideAllMenuBar,
    /** This client's rights on the whiteboard changed. */
    AnnoNewCurrentUserUpdate,
    AnnoNewShowHideToolMenu,
    /** The pages (ArrayList of AnnoNewPageInfo). */
    AnnoNewUpdatePageList,
    /** The tool (AnnoToolType), colour, pen width, and whether undo and redo can act (Pair). */
    AnnoNewUpdateCurrentTool,
    AnnoNewUpdatePenWidth,
    AnnoNewUpdateCurrentToolWidth,
    AnnoNewUpdateColor,
    AnnoNewUpdateUndoRedoStatus,
    /** Writing a text or note is to end: Pair(moving the canvas, for undo or redo). */
    AnnoNewFinishTextNoteEdit,
    /** Contacts found for an invitation (List of ZmWhiteboardContactUser). */
    AnnoNewContactListChanged,
    /** The whiteboard's users (List of AnnotationProtos.AnnoUserInfo). */
    AnnoNewUserListChanged,
    /** Answers to sharing requests: {requestId, result, link, scope, role}; {requestId, error}; {requestId, error}. */
    AnnoNewRespondShareLink,
    AnnoNewRespondChangeUserRole,
    AnnoNewRespondRemoveUser
}

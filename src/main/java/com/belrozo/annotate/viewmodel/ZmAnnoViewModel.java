package com.belrozo.annotate.viewmodel;

import android.util.Pair;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.share.ZmWhiteboardContactUser;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import us.zoom.core.lifecycle.ZmMutableLiveData;

/**
 * The whiteboard's view model of the meeting activity: one live data for each thing the
 * annotation engine tells (ZmAnnoLiveDataType), the contacts last found for an invitation, and
 * the invitation itself, handed to the engine.
 */
public class ZmAnnoViewModel extends androidx.lifecycle.ViewModel {
    private final EnumMap<ZmAnnoLiveDataType, ZmMutableLiveData<?>> liveDatas = new EnumMap<>(ZmAnnoLiveDataType.class);
    private List<ZmWhiteboardContactUser> contactList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> ZmMutableLiveData<T> getLiveData(ZmAnnoLiveDataType type) {
        ZmMutableLiveData<?> liveData = liveDatas.get(type);
        if (liveData == null) {
            liveData = new ZmMutableLiveData<>();
            liveDatas.put(type, liveData);
        }
        return (ZmMutableLiveData<T>) liveData;
    }

    public ZmMutableLiveData<Integer> getAnnoNewUpdateColor() {
        return getLiveData(ZmAnnoLiveDataType.AnnoNewUpdateColor);
    }

    public ZmMutableLiveData<Pair<Boolean, Boolean>> getAnnoNewFinishTextNoteEdit() {
        return getLiveData(ZmAnnoLiveDataType.AnnoNewFinishTextNoteEdit);
    }

    public List<ZmWhiteboardContactUser> getContactList() {
        return contactList;
    }

    /** The engine found these contacts. */
    public void onContactListChanged(List<ZmWhiteboardContactUser> contacts) {
        contactList = contacts;
        getLiveData(ZmAnnoLiveDataType.AnnoNewContactListChanged).setValue(contacts);
    }

    /** Invites the emails to the whiteboard with the role (2 editor, 3 commenter, 4 viewer). */
    public void requestShare(List<String> emails, int role) {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr != null) {
            mgr.getAnnoUIControllerMgr().asyncRequestShare(new ArrayList<>(emails), role);
        }
    }
}

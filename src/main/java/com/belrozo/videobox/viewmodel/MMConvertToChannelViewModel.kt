/*
 * Renames a group through the messenger to turn it into a channel, and reports the outcome to the
 * UI as LiveData events. setGroupId must be called first: it stores the id that both the rename
 * and the listener filter rely on, and it posts the group's display name. convertToChannelWithName
 * posts loading and then either posts an error straight away or sends the rename request. When the
 * request is sent, success or a failure code arrives later through the group-action listener,
 * which is registered in init and removed in onCleared.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.ZoomMessengerUI
import com.belrozo.videobox.ptapp.mm.GroupAction
import com.belrozo.videobox.repository.other.Resource
import kotlinx.coroutines.launch
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.proguard.Event
import us.zoom.proguard.postError
import us.zoom.proguard.postLoading
import us.zoom.proguard.postSuccess
import us.zoom.videomeetings.R

class MMConvertToChannelViewModel : ViewModel() {

    /**
     * Each emission is wrapped in Event and holds loading, success, or an error string; the string
     * is either a code or a string resource id written as text.
     */
    private val _convertResult = MutableLiveData<Event<Resource<String>>>()
    val convertResult: LiveData<Event<Resource<String>>>
        get() = _convertResult

    private val _groupName = MutableLiveData<String>()
    val groupName: LiveData<String>
        get() = _groupName

    private val _chatTopicName = MutableLiveData<String>()
    val chatTopicName: LiveData<String>
        get() = _chatTopicName

    /**
     * Stays empty until setGroupId runs; the rename and the listener filter both read it.
     */
    private var mGroupId: String = ""

    fun setGroupId(groupId: String) {
        this.mGroupId = groupId
        // loadGroupName may also post chatTopicName as a side effect before this value is posted.
        _groupName.postValue(loadGroupName())
    }

    fun convertToChannelWithName(name: String) {
        viewModelScope.launch {
            _convertResult.postLoading()
            val zoomMessenger = PTApp.getInstance().zoomMessenger
            if (zoomMessenger == null) {
                _convertResult.postError("10")
            } else if (zoomMessenger.checkChannelNameExists(name)) {
                _convertResult.postError(R.string.zm_mm_create_same_group_name_error_59554.toString())
            } else if (!updateChannelName(mGroupId, name)) {
                _convertResult.postError("10")
            }
        }
    }

    /**
     * Returns an empty string when the messenger or the group is missing. With a chat topic it
     * returns the group display name and also publishes it as chatTopicName; otherwise it returns
     * the topic display-name list helper's result for arguments true and 3.
     */
    private fun loadGroupName(): String {
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return ""
        val group = zoomMessenger.getGroupById(mGroupId) ?: return ""
        return if (group.hasChatTopic()) {
            group.getGroupDisplayName(null).orEmpty().also {
                _chatTopicName.postValue(it)
            }
        } else {
            group.getChatTopicDisplayNameListHelper(true, 3).orEmpty()
        }
    }

    /**
     * Returns false without sending anything for blank input, a missing messenger, group or
     * property, or a non-MUC group; otherwise it returns modifyGroupProperty's result. Every other
     * property is passed from the group's current values, except the literal false argument.
     */
    private fun updateChannelName(groupId: String, channelName: String): Boolean {
        if (groupId.isBlank() || channelName.isBlank()) {
            return false
        }
        val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return false
        val theGroup = zoomMessenger.getGroupById(mGroupId) ?: return false
        val groupProperty = theGroup.groupProperty ?: return false
        if (!groupProperty.isMuc) {
            return false
        }
        return zoomMessenger.modifyGroupProperty(
            mGroupId,
            channelName,
            theGroup.groupDesc,
            theGroup.groupClassificationID,
            groupProperty.isPublic,
            groupProperty.isRestrictSameOrg,
            groupProperty.isNewMemberCanSeeMessageHistory,
            false,
            groupProperty.isExternalUsersCanAddExternalUsers,
            groupProperty.announceType,
            groupProperty.announcersList
        )
    }

    /**
     * Ignores actions on other groups and actions owned by other users, so another member's edit
     * cannot settle this screen's pending request. A groupAction of 0 posts success; any other
     * value is posted as its text, e.g. 5 becomes "5".
     */
    private val zoomListener = object : ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        override fun onGroupAction(
            groupAction: Int,
            action: GroupAction,
            reserveData: String?
        ) {
            if (!ZmStringUtils.isSameString(action.groupId, mGroupId)) {
                return
            }
            val zoomMessenger = PTApp.getInstance().zoomMessenger ?: return
            val myself = zoomMessenger.myself ?: return
            if (!ZmStringUtils.isSameString(myself.jid, action.actionOwnerId)) {
                return
            }
            if (groupAction == 0) {
                _convertResult.postSuccess()
            } else {
                _convertResult.postError(groupAction.toString())
            }

        }
    }

    /**
     * The listener is registered at construction, so a result cannot arrive before it is in place.
     */
    init {
        ZoomMessengerUI.getInstance().addListener(zoomListener)
    }

    override fun onCleared() {
        ZoomMessengerUI.getInstance().removeListener(zoomListener)
        super.onCleared()
    }

}

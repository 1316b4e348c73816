/*
 * Shows a non-cancelable dialog that lists BO rooms read from the ZmBOMgr singleton, so the user
 * can pick one and then join it or ask to join it. onCreateView builds the list and calls
 * refreshBORoomView, which rebuilds mBOObjectList, finds the chosen room again by its BID and
 * enables the join button only when a room is chosen. onItemClick moves the selection and
 * onClickJoinBO acts on it. Once the view exists, initViewModel subscribes to an activity-scoped
 * view model: some events close the dialog when needDismiss says so, and others rebuild the list.
 */
package com.belrozo.videobox.confapp.bo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.bo.BOObject;
import com.belrozo.videobox.confapp.bo.BORoomListAdapter;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.bo.ZmBOViewModel;
import com.belrozo.videobox.confapp.bo.model.BORoomItem;
import com.belrozo.videobox.confapp.bo.utils.ZmBOExternalUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class ZmBORoomSelectFragment extends ZMDialogFragment implements
        View.OnClickListener, BORoomListAdapter.OnItemClickListener {
    public static final String TAG = "ZmBORoomSelectFragment";
    public Button mBtnBack;
    public Button mBtnJoinBO;
    public RecyclerView mRecyclerView;
    @Nullable
    public BORoomListAdapter mRoomListAdapter;
    @Nullable
    public List<BORoomItem> mBOObjectList;
    @Nullable
    public BOObject mSelectBOObject;
    /**
     * BID of the chosen room. It is saved in onSaveInstanceState, and refreshBORoomView uses it to
     * find mSelectBOObject again after the rows are rebuilt.
     */
    public String mSelectBOObjectBID;
    public ZmBOViewModel mViewModel;

    /**
     * Runs from onViewCreated because the observers are bound to the fragment's view lifecycle
     * owner. If there is no activity or no owner, nothing is observed. The view model is scoped to
     * the activity, so other users of the same class in that activity share the instance.
     */
    private void initViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmBOViewModel.class);
        LifecycleOwner owner = ZmUIUtils.getFragmentViewLifecycleOwner(this);
        if (owner == null) {
            return;
        }

        // The first three events ignore their value; each only re-runs the needDismiss check.
        mViewModel.getMasterConfHostOrBocontrolChanged().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getBORoomSelected onChanged: ");
                if (needDismiss()) {
                    dismiss();
                }
            }
        });

        mViewModel.getAssignCoHost().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getAssignCoHost onChanged: ");
                if (needDismiss()) {
                    dismiss();
                }
            }
        });

        mViewModel.getModeratorChanged().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMLog.d(TAG, "getModeratorChanged onChanged: ");
                if (needDismiss()) {
                    dismiss();
                }
            }
        });

        // Both room-list events rebuild the list only when the value is non-null; a null value is
        // reported through the exception-dump helper instead.
        mViewModel.getBoRoomTitleUpdate().observe(owner, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> msg) {
                ZMLog.d(TAG, "getBORoomUpdated onChanged: ");
                if (msg == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                refreshBORoomView();
            }
        });

        mViewModel.getBoRoomChange().observe(owner, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> msg) {
                ZMLog.d(TAG, "getBoRoomChange onChanged: ");
                if (msg == null) {
                    ZmExceptionDumpUtils.throwNullPointException("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                refreshBORoomView();
            }
        });

    }

    /**
     * Adds a new instance under TAG and commits it at once, unless shouldShow rejects that tag.
     */
    public static void showNow(FragmentManager fragmentManager) {
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new ZmBORoomSelectFragment().showNow(fragmentManager, TAG);
    }

    /**
     * The dialog must close when the manager's control status is anything other than 2, or when
     * the manager reports that selecting a room is not allowed. For example, status 2 with
     * isCanSelectBO true keeps it open.
     */
    public boolean needDismiss() {
        if (ZmBOMgr.getInstance().getBOControlStatus() != 2
                || !ZmBOMgr.getInstance().isCanSelectBO()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.btnJoinBO) {
            onClickJoinBO();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the dialog is not cancelable, it closes only through the back button, a
        // successful join, or one of the automatic dismiss checks.
        setCancelable(false);
        View view = inflater.inflate(R.layout.zm_join_bo, null);
        mBtnBack = (Button) view.findViewById(R.id.btnBack);
        mBtnJoinBO = (Button) view.findViewById(R.id.btnJoinBO);
        mRecyclerView = view.findViewById(R.id.zmJoinBOlist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        boolean isAccessibilityEnabled = ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext());
        mRoomListAdapter = new BORoomListAdapter(isAccessibilityEnabled);
        // With spoken feedback on, item animations are turned off and the adapter is asked for
        // stable IDs, so list rebuilds do not animate rows.
        if (isAccessibilityEnabled) {
            mRecyclerView.setItemAnimator(null);
            mRoomListAdapter.setHasStableIds(true);
        }
        mRecyclerView.setAdapter(mRoomListAdapter);
        mRoomListAdapter.setmOnItemClickListener(this);

        mBtnBack.setOnClickListener(this);
        mBtnJoinBO.setOnClickListener(this);

        // Only the BID is restored. The refresh below turns it back into a room object, or clears
        // it if that room is no longer listed.
        if (savedInstanceState != null) {
            mSelectBOObjectBID = savedInstanceState.getString("mSelectBOObjectBID");
        }

        // Runs before the view model is observed, so the first rows come straight from the
        // manager; with no rooms, this call already closes the dialog.
        refreshBORoomView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Marks only the row at position as selected, clears every other row, and records that row's
     * room and BID. A position outside the list clears every row and leaves mSelectBOObject as it
     * was.
     */
    @Override
    public void onItemClick(@Nullable View v, int position) {
        if (mBOObjectList != null && mBOObjectList.size() != 0) {
            for (int i = 0; i < mBOObjectList.size(); i++) {
                BORoomItem item = mBOObjectList.get(i);
                if (i != position) {
                    item.setSelect(false);
                } else {
                    item.setSelect(true);
                    mSelectBOObject = mBOObjectList.get(i).getBoObject();
                    if (mSelectBOObject != null) {
                        mSelectBOObjectBID = mSelectBOObject.getBID();
                    }
                }
            }

            if (mRoomListAdapter != null) {
                mRoomListAdapter.setBOObjectList(mBOObjectList);
            }

            // Selection here only ever enables the join button; disabling happens in
            // refreshBORoomView when no room resolves.
            if (mSelectBOObject != null && !mBtnJoinBO.isEnabled()) {
                mBtnJoinBO.setEnabled(true);
            }

            // No announcement is made when v is null. Otherwise the room name is followed by the
            // selected text, or the selected text alone if no room is recorded.
            if (null != v && ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                String selectedMsg = getString(R.string.zm_accessibility_icon_item_selected_19247);
                String name = null == mSelectBOObject ? selectedMsg
                        : ZmStringUtils.safeString(mSelectBOObject.getMeetingName())
                                + " " + getString(R.string.zm_accessibility_icon_item_selected_19247);
                ZmAccessibilityUtils.announceForAccessibilityCompat(v, name);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMLog.d(TAG, "onPause: ");
    }

    /**
     * Re-checks needDismiss on every resume, so the dialog closes if selection is no longer
     * allowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ZMLog.d(TAG, "onResume: ");
        if (needDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the BID is saved; the room object is looked up again after recreation.
        outState.putString("mSelectBOObjectBID", mSelectBOObjectBID);
    }

    /**
     * Rebuilds the rows by index, skipping null rooms and rooms that canAddBOObject rejects.
     * Selection order: first the room whose BID equals mSelectBOObjectBID. If no BID is stored,
     * the room from getMyBOMeeting(1) is selected without storing its BID. If a stored BID is not
     * found, that same room is selected and its BID stored; otherwise the selection is cleared.
     * Example: stored BID X is gone and my room Y is listed, so Y is selected and the BID becomes
     * Y's.
     */
    public void refreshBORoomView() {
        if (mBOObjectList == null) {
            mBOObjectList = new ArrayList();
        }
        mBOObjectList.clear();
        int boCount = ZmBOMgr.getInstance().getBOObjectCount();
        boolean needSearch = true;
        if (ZmStringUtils.isEmptyOrNull(mSelectBOObjectBID)) {
            needSearch = false;
            mSelectBOObject = null;
        }
        // With no rooms the dialog closes; the cleared list is not pushed to the adapter and the
        // button is left as it was.
        if (boCount <= 0) {
            dismiss();
        } else {
            BOObject myBOMeeting = ZmBOMgr.getInstance().getMyBOMeeting(1);
            BOObject selectedObject = null;
            BORoomItem selectedItem = null;
            for (int i = 0; i < boCount; i++) {
                BOObject boObject = ZmBOMgr.getInstance().getBOObjectByIndex(i);
                if (boObject != null) {
                    if (canAddBOObject(boObject)) {
                        BORoomItem item = new BORoomItem();
                        item.setBoObject(boObject);
                        item.setSelect(false);
                        // needSearch is cleared on the first match, so no later row with an equal
                        // BID is also selected.
                        if (needSearch && mSelectBOObjectBID.equals(boObject.getBID())) {
                            mSelectBOObject = boObject;
                            item.setSelect(true);
                            needSearch = false;
                        }
                        if (myBOMeeting != null && myBOMeeting.getBID().equals(boObject.getBID())) {
                            if (ZmStringUtils.isEmptyOrNull(mSelectBOObjectBID)) {
                                mSelectBOObject = boObject;
                                item.setSelect(true);
                            } else {
                                selectedObject = boObject;
                                selectedItem = item;
                            }
                        }
                        mBOObjectList.add(item);
                    }
                }
            }

            if (needSearch) {
                //not found
                if (selectedObject != null) {
                    mSelectBOObject = selectedObject;
                    mSelectBOObjectBID = selectedObject.getBID();
                    selectedItem.setSelect(true);
                } else {
                    mSelectBOObject = null;
                    mSelectBOObjectBID = null;
                }
            }

            if (mRoomListAdapter != null) {
                mRoomListAdapter.setBOObjectList(mBOObjectList);
            }

            if (mSelectBOObject == null) {
                mBtnJoinBO.setEnabled(false);
            } else {
                mBtnJoinBO.setEnabled(true);
            }
        }
    }

    /**
     * Hides the room the user is currently in, but only while in a BO meeting. The room returned
     * by getMyBOMeeting (argument 2 for a moderator, 3 otherwise) is excluded when its BID is
     * non-empty and equals this room's BID.
     */
    private boolean canAddBOObject(BOObject boObject) {
        if (ZmBOMgr.getInstance().isInBOMeeting()) {
            int unallocated = ZmBOExternalUtil.isBOModerator() ? 2 : 3;
            BOObject myBOObject = ZmBOMgr.getInstance().getMyBOMeeting(unallocated);
            if (myBOObject != null && !ZmStringUtils.isEmptyOrNull(myBOObject.getBID())
                    && myBOObject.getBID().equals(boObject.getBID())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hosts join directly, passing 1 as the second argument when already in a BO meeting and 0
     * otherwise; everyone else sends a join request. If the call returns false the dialog stays
     * open, and with no selection nothing happens.
     */
    private void onClickJoinBO() {
        if (mSelectBOObject != null) {
            if (ZmBOExternalUtil.isHost()) {
                if (ZmBOMgr.getInstance().isInBOMeeting()) {
                    if (!ZmBOMgr.getInstance().joinBO(mSelectBOObject.getBID(), 1)) {
                        return;
                    }
                } else if (!ZmBOMgr.getInstance().joinBO(mSelectBOObject.getBID(), 0)) {
                    return;
                }
            } else if (!ZmBOMgr.getInstance().sendWantJoinThisBORequest(mSelectBOObject.getBID())) {
                return;
            }
            dismiss();
        }
    }
}

/*
 * Virtual background picker screen: lays the items out in a five-column grid and routes taps to
 * ZmVirtualBackgroundMgr. Tapping the add entry first checks the storage permission, then opens
 * the system document picker, and the picked URIs come back in onActivityResult to be handed to
 * the manager with the video view's render info. Selecting or removing an entry also passes that
 * render info, and the list is refreshed only when the manager reports success. One request code
 * serves both the permission request and the picker, and a granted permission re-runs the add
 * flow.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmAbsVideoEffectsFragment;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;

import java.util.ArrayList;

import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmActivityUtils;
import us.zoom.androidlib.utils.ZmPermissionUtils;

public class ZmVirtualBackgroundFragment extends ZmAbsVideoEffectsFragment {
    public static final String TAG = "ZmVirtualBackgroundFragment";

    public static final int REQUEST_CODE_CHOOSE_PICTURE = 1000;

    public static final boolean USE_SYSTEM_PHOTO_PICKER = true;
    /**
     * With a limit of one, the picker's multi-select extra is false, since 1 > 1 does not hold.
     */
    public static final int MAX_SELECTED_IMAGE_COUNT_FOR_ZOOM_PHOTO_PICKER = 1;

    public static ZmVirtualBackgroundFragment newInstance() {
        return new ZmVirtualBackgroundFragment();
    }

    @Nullable
    @Override
    public String onGetName() {
        return TAG;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRecyclerView comes from the base fragment; if it is null the screen gets no adapter and
        // no taps are handled.
        if (mRecyclerView != null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5,
                    RecyclerView.VERTICAL, /*reverseLayout*/false);
            mRecyclerView.setLayoutManager(layoutManager);


            ZmVirtualBackgroundRecyclerAdapter adapter = new ZmVirtualBackgroundRecyclerAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener());
            mRecyclerView.setAdapter(adapter);

        }
    }

    private void onClickAddBtn() {
        ZMLog.i(TAG, "onClickAddBtn");
        // When this check returns false the flow stops here; a later grant reported with
        // REQUEST_CODE_CHOOSE_PICTURE re-enters this method through handleRequestPermissionResult.
        if (!ZmPermissionUtils.checkAndRequestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_CHOOSE_PICTURE)) {
            return;
        }
        try {
            final String[] mineTypes = {"image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The broad image type opens the picker, and EXTRA_MIME_TYPES narrows the choice to
            // JPEG and PNG.
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mineTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, MAX_SELECTED_IMAGE_COUNT_FOR_ZOOM_PHOTO_PICKER > 1);
            ZmActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_CHOOSE_PICTURE);
        } catch (ActivityNotFoundException e) {
            ZMLog.e(TAG, e, "onClickAddBtn, choosePhoto failed, no system photo picker");
        } catch (Exception e) {
            ZMLog.e(TAG, e, "onClickAddBtn, choosePhoto failed");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int requestCodeParm = requestCode;
        final String[] permissionsParm = permissions;
        final int[] grantResultsParm = grantResults;
        // The result is queued on the event task manager under TAG instead of being handled
        // inline, and the queued action receives the fragment as its target and casts it, so it
        // has to run against this fragment type.
        getNonNullEventTaskManagerOrThrowException().pushLater(TAG, new EventAction(TAG) {

            @Override
            public void run(@NonNull IUIElement target) {
                ZmVirtualBackgroundFragment fragment = (ZmVirtualBackgroundFragment) target;
                fragment.handleRequestPermissionResult(requestCodeParm, permissionsParm,
                        grantResultsParm);
            }
        });
    }

    private void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Walks the parallel permission and result arrays; only a granted storage permission under
        // the picture request code restarts the add flow, and denials are ignored silently.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
                    onClickAddBtn();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZMLog.i(TAG, "onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
            ZmSingleRenderView videoView = getVideoView();
            if (data != null && videoView != null) {
                final ArrayList<String> images = new ArrayList<>();
                ZMLog.i(TAG, "onActivityResult, system image picker");
                // A ClipData, as a multi-item pick returns, takes precedence, and otherwise the
                // single getData URI is used; each URI is passed on in string form and null
                // entries are dropped.
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item != null) {
                            Uri imageUri = item.getUri();
                            if (imageUri != null) {
                                images.add(imageUri.toString());
                            }
                        }
                    }
                } else {
                    Uri uri = data.getData();
                    if (uri != null) {
                        images.add(uri.toString());
                    }
                }
                // With nothing picked the manager is not called at all.
                if (images.isEmpty()) {
                    ZMLog.i(TAG, "onActivityResult, images == null || images.isEmpty()");
                    return;
                }

                // The grid is refreshed only when the manager reports that the add succeeded.
                if (ZmVirtualBackgroundMgr.getInstance().onAddItem(images, videoView.getRenderInfo())) {
                    refreshItems();
                }
            } else {
                ZMLog.i(TAG, "onActivityResult, data == null || videoView == null");
            }
        } else {
            ZMLog.i(TAG, "onActivityResult, requestCode != REQUEST_CODE_CHOOSE_PICTURE || resultCode != Activity.RESULT_OK");
        }
    }

    /**
     * An inner class, so it can reach getVideoView and refreshItems; the private constructor
     * leaves creation to this fragment.
     */
    public class OnItemClickListener implements ZmVirtualBackgroundRecyclerAdapter.OnItemClickListener {

        private OnItemClickListener() {
        }

        @Override
        public void onItemClick(ConfVideoBackgroundItem item) {
            // The add entry is handled before the edit-mode check, so adding still works in edit
            // mode while selecting does not.
            if (item.isAddBtn()) {
                onClickAddBtn();
                return;
            }
            ZmVideoEffectsMgr videoEffectsMgr = ZmVideoEffectsMgr.getInstance();
            if (videoEffectsMgr.isInEditMode()) {
                return;
            }
            ZmSingleRenderView videoView = getVideoView();
            if (videoView == null) {
                return;
            }

            ZmVirtualBackgroundMgr virtualBackgroundMgr = ZmVirtualBackgroundMgr.getInstance();
            if (virtualBackgroundMgr.onSelectItem(item, videoView.getRenderInfo())) {
                refreshItems();
            }
        }

        /**
         * Removal is not blocked by edit mode, but like selection it does nothing without a video
         * view.
         */
        @Override
        public void onItemRemove(ConfVideoBackgroundItem item) {
            ZmSingleRenderView videoView = getVideoView();
            if (videoView == null) {
                return;
            }

            ZmVirtualBackgroundMgr virtualBackgroundMgr = ZmVirtualBackgroundMgr.getInstance();
            if (virtualBackgroundMgr.onRemoveItem(item, videoView.getRenderInfo())) {
                refreshItems();
            }
        }
    }
}

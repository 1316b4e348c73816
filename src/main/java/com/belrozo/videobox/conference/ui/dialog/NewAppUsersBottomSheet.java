/*
 * Bottom sheet that keeps the app-users list in step with app icon updates. show creates the sheet
 * and shows it synchronously only when shouldShow allows it for TAG and the arguments. Once the
 * view exists, the sheet subscribes to ON_CONF_APP_ICON_UPDATED; each event calls
 * onAppIconChanged, which ignores the event's own data and works through the pending icon list
 * held by AppUsersViewModel, applying each non-null entry through the parent and refreshing the
 * adapter once. Observers are removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.model.AppUsersViewModel;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.app.ZMBaseBottomSheetFragment;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfAppIconData;

public class NewAppUsersBottomSheet extends AppUsersBottomSheet {
    public static final String TAG = "ZmNewAppUsersBottomSheet";

    public ConfAppIconLiveData liveDataMgr = new ConfAppIconLiveData();

    public static void show(FragmentManager fm, int position) {
        Bundle args = new Bundle();
        // Code that reads this argument must use exactly this key string.
        args.putInt("postion", position);
        if (shouldShow(fm, TAG, args)) {
            NewAppUsersBottomSheet fragment = new NewAppUsersBottomSheet();
            fragment.setArguments(args);
            fragment.showNow(fm, TAG);
        }
    }

    private void observeAppIconUpdates() {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, new Observer<ConfAppIconData>() {
            @Override
            public void onChanged(ConfAppIconData data) {
                if (data == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_APP_ICON_UPDATED");
                    return;
                }

                onAppIconChanged(data);
            }
        });
        liveDataMgr.addConfUICmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), observerMap);
    }



    @Override public void onBackClicked() {
        // Dismissal goes through the activity's fragment manager by TAG; a detached sheet does
        // nothing.
        if (getActivity() != null) {
            dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override public void onAppIconChanged(ConfAppIconData data) {
        // The view model is looked up by class name, scoped to the host activity.
        AppUsersViewModel viewModel = (AppUsersViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), AppUsersViewModel.class.getName());

        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkConfAppIconUpdated");
            return;
        }
        List<ConfAppIconData> list = viewModel.getConfAppIconList();
        // An empty pending list returns early, so the adapter is not notified.
        if (list.isEmpty()) {
            return;
        }
        for (ConfAppIconData tempData : list) {
            if (tempData == null) {
                continue;
            }
            // Each entry goes through the parent's single-item update, and the adapter is notified
            // only once after the loop.
            super.onAppIconChanged(tempData);
        }
        adapter.notifyDataSetChanged();
        // The list is cleared after the whole batch has been applied and the adapter notified.
        list.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Here the parent is torn down first and the observers removed afterwards.
        liveDataMgr.removeAllObservers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing after the parent's setup ties the observers to the view's lifecycle,
        // matching their removal in onDestroyView.
        observeAppIconUpdates();
    }
}

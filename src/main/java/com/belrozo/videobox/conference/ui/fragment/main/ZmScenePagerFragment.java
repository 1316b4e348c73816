package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveFragmentImpl;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveViewPager;
import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery.NormalGalleryContentUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.gallery.NormalGalleryViewPagerUI;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.proguard.GalleryContentCallback;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's content: a pager (videoViewPager) of the scene's pages. Normally its first
 * page is the speaker and share page (UserShareFragment) and the gallery's pages follow, one per
 * page of users; in the backstage it holds the host-will-be-back page; with the host's immersive
 * view applied, a page per template, in the gallery's place (the gallery shows once it is off). The scene shown (switched by the toolbar and the tablet's
 * switch, or by swiping to a page, which tells the scene as it comes to the front) picks the page.
 * The gallery's page count and content follow the meeting's users. Once its views are made, the
 * meeting screen's UI sessions hear of it (the immersive view's session takes the pager).
 */
public class ZmScenePagerFragment extends Fragment {
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_BACKSTAGE = "backstage";
    public static final String PAGE_GALLERY = "gallery:";
    public static final String PAGE_IMMERSIVE = "immersive:";

    public ZmImmersiveViewPager pager;
    public ScenePagerAdapter adapter;
    public int galleryPageCount;
    public final NormalGalleryViewPagerUI galleryViewPagerUI = new NormalGalleryViewPagerUI();
    public final NormalGalleryContentUI galleryContentUI = new NormalGalleryContentUI();
    private final ConfAppIconLiveData liveData = new ConfAppIconLiveData();

    /** The pages, by key, each made as its key says. */
    public static class ScenePagerAdapter extends FragmentStatePagerAdapter {
        public final List<String> keys = new ArrayList<>();
        private final WeakHashMap<Fragment, String> pageKeys = new WeakHashMap<>();

        public ScenePagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String key = keys.get(position);
            Fragment page;
            if (key.equals(PAGE_MAIN)) {
                page = UserShareFragment.newInstance();
            } else if (key.equals(PAGE_BACKSTAGE)) {
                page = HostWillBeBackFragment.newInstance();
            } else if (key.startsWith(PAGE_GALLERY)) {
                page = GalleryFragment.newInstance(position, false);
            } else {
                page = ZmImmersiveFragmentImpl.newInstance(Integer.parseInt(key.substring(PAGE_IMMERSIVE.length())));
            }
            pageKeys.put(page, key);
            return page;
        }

        /** A page stays where its key still is; others are made anew. */
        @Override
        public int getItemPosition(@NonNull Object page) {
            String key = pageKeys.get(page);
            for (int position = 0; position < keys.size(); position++) {
                if (keys.get(position).equals(key)) {
                    return position;
                }
            }
            return POSITION_NONE;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_scene_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.videoViewPager);
        adapter = new ScenePagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.onViewChanged = this::refreshPages;
        galleryViewPagerUI.setCallback(pageCount -> {
            galleryPageCount = pageCount;
            refreshPages();
        });
        galleryViewPagerUI.registerObservers(this);
        galleryContentUI.setCallback(new GalleryContentCallback() {
            @Override
            public void onRefresh() {
                onGalleryContentChanged();
            }

            @Override
            public void onVisibilityChanged() {
                onGalleryContentChanged();
            }
        });
        galleryContentUI.registerObservers(this);
        HashMap<Enum<?>, Observer> observers = new HashMap<>();
        observers.put(ZmSceneLiveDataType.ON_SCENE_CHANGED, (Observer<Boolean>) changed -> showScene());
        observers.put(ZmConfLiveDataType.ON_USER_EVENTS, (Observer<Object>) events -> refreshPages());
        liveData.addObservers(requireActivity(), getViewLifecycleOwner(), observers);
        galleryViewPagerUI.updatePageCount();
        refreshPages();
        ConfContextMgr.getInstance().onUiAttached((ZMActivity) requireActivity());
    }

    private void onGalleryContentChanged() {
        SceneViewModel sceneViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), SceneViewModel.class.getName());
        if (sceneViewModel != null) {
            sceneViewModel.onGalleryContentChanged();
        }
    }

    /** The pages the meeting has now: the immersive view's, the backstage's, or the main page and the gallery's. */
    public List<String> getPageKeys() {
        List<String> keys = new ArrayList<>();
        if (pager.immersive) {
            int templates = ZmImmersiveMgr.getInstance().getDataMgr().getCustomLayout().getTemplates().size();
            for (int i = 0; i < templates; i++) {
                keys.add(PAGE_IMMERSIVE + i);
            }
        } else if (GRMgr.getInstance().isInGR()) {
            keys.add(PAGE_BACKSTAGE);
        } else {
            keys.add(PAGE_MAIN);
            for (int i = 0; i < galleryPageCount; i++) {
                keys.add(PAGE_GALLERY + i);
            }
        }
        return keys;
    }

    /**
     * Shows the pages the meeting has now, then the scene's page. The pages coming to the front
     * as they change leave the gallery shown when it was, or when the immersive view (which
     * stands in its place) goes.
     */
    public void refreshPages() {
        ConfViewModel confViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (pager == null || confViewModel == null) {
            return;
        }
        boolean gallery = pager.immersive || confViewModel.getSceneUIState().isInGalleryView();
        List<String> keys = getPageKeys();
        if (!keys.equals(adapter.keys)) {
            adapter.keys.clear();
            adapter.keys.addAll(keys);
            adapter.notifyDataSetChanged();
        }
        confViewModel.getPageIndexConverter().firstGalleryPage = Math.max(0, keys.indexOf(PAGE_GALLERY + 0));
        if (gallery && (pager.immersive || keys.contains(PAGE_GALLERY + 0)) && !confViewModel.getSceneUIState().isInGalleryView()) {
            confViewModel.switchToGalleryView();
        }
        showScene();
    }

    /** Moves to the page of the scene shown: a gallery page for the gallery, else the first page. */
    public void showScene() {
        ConfViewModel confViewModel = ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        if (pager == null || confViewModel == null || adapter.keys.isEmpty()) {
            return;
        }
        int current = pager.getCurrentItem();
        boolean onGalleryPage = current < adapter.keys.size() && adapter.keys.get(current).startsWith(PAGE_GALLERY);
        int firstGallery = adapter.keys.indexOf(PAGE_GALLERY + 0);
        boolean gallery = confViewModel.getSceneUIState().isInGalleryView();
        if (gallery && firstGallery >= 0 && !onGalleryPage) {
            pager.setCurrentItem(firstGallery, false);
        } else if (!gallery && onGalleryPage) {
            pager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onDestroyView() {
        liveData.removeAllObservers();
        galleryViewPagerUI.release();
        galleryContentUI.release();
        pager = null;
        super.onDestroyView();
    }
}

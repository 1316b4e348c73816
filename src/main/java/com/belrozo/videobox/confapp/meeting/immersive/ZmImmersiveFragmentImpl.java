/*
 * Shows one immersive layout template, picked by the index stored in the fragment arguments, and
 * passes each lifecycle step on to a ZmImmersiveFragmentProxy, which owns the video view and its
 * render state. A handler for the immersive update and reload commands is registered in
 * onActivityCreated and removed in onDestroyView, so commands reach the proxy only while a view
 * exists. The handler sends update commands to updateImmersiveMode and reload commands to
 * reloadAll, then refreshes the backsplash. Tapping anywhere on the fragment toggles the meeting
 * toolbar when the host activity is ConfActivityNormal.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.handler.WeakConfUIHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import us.zoom.androidlib.app.ZmBaseNewFragment;
import us.zoom.proguard.ConfInnerMsgRegistry;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.videomeetings.R;

public class ZmImmersiveFragmentImpl extends ZmBaseNewFragment {

    /**
     * The same set is passed to addConfUIHandler and to removeConfUIHandler, so removal covers
     * exactly the command types that were registered.
     */
    public static final HashSet<ZmConfUICmdType> sMonitorConfUICmdTypes = new HashSet<>();

    /**
     * The tag given here is the log tag for every proxy log line.
     */
    public ZmImmersiveFragmentProxy mImmersiveFragmentProxy = new ZmImmersiveFragmentProxy("ZmImmersiveFragmentImpl");
    /**
     * The handler reaches the fragment only through a WeakReference, so a handler still held by
     * the registry does not keep a destroyed fragment reachable.
     */
    public final MyWeakConfUIExternalHandler mConfUIHandler = new MyWeakConfUIExternalHandler(ZmImmersiveFragmentImpl.this);

    static {
        sMonitorConfUICmdTypes.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE);
        sMonitorConfUICmdTypes.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD);
    }

    /**
     * The index is saved under ARG_TEMPLATE_INDEX and read again by the proxy on each init, update
     * and reload; an index outside the manager's template list leaves the proxy's default template
     * in place.
     */
    public static ZmImmersiveFragmentImpl newInstance(int templateIndex) {
        ZmImmersiveFragmentImpl f = new ZmImmersiveFragmentImpl();
        f.setArguments(ZmImmersiveFragmentProxy.createArgs(templateIndex));
        return f;
    }

    private ZmImmersiveFragmentProxy getImmersiveFragmentProxy() {
        return mImmersiveFragmentProxy;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fragment lifecycle onViewCreated runs before onActivityCreated, so initView has
        // already set the video view when the proxy binds the template canvas here.
        getImmersiveFragmentProxy().onActivityCreated(this);
        // Registration comes after the proxy has loaded its template and bound the canvas, so the
        // first update or reload command acts on an initialised view.
        ConfInnerMsgRegistry.addConfUIHandler(ZmImmersiveFragmentImpl.this, ZmUISessionType.Immersive,
                mConfUIHandler, sMonitorConfUICmdTypes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getImmersiveFragmentProxy().onCreateView();
        // initView looks up R.id.videoView in this layout; if it is absent, mVideoView stays null
        // and the proxy's view operations do nothing.
        return inflater.inflate(R.layout.fragment_custom_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // The proxy releases the view and clears its pause and pending flags before the handler is
        // unregistered.
        getImmersiveFragmentProxy().onDestroyView();
        ConfInnerMsgRegistry.removeConfUIHandler(ZmImmersiveFragmentImpl.this, ZmUISessionType.Immersive,
                mConfUIHandler, sMonitorConfUICmdTypes, true);
        super.onDestroyView();
    }

    @Override
    public void onRealPause() {
        // Marking the proxy paused before super means commands arriving from now on are only
        // recorded and are replayed in onRealResume.
        getImmersiveFragmentProxy().onPause();
        super.onRealPause();
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // On resume the proxy either runs a pending full reload, or restarts rendering and then
        // applies a pending canvas update.
        getImmersiveFragmentProxy().onResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getImmersiveFragmentProxy().onViewCreated(view, savedInstanceState);
        getImmersiveFragmentProxy().initView(view);
        // The listener is on the fragment's root view; inside any other host activity the tap is
        // ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity ac = getActivity();
                if (ac instanceof ConfActivityNormal) {
                    ConfActivityNormal activity = (ConfActivityNormal) ac;
                    activity.switchToolbar();
                }
            }
        });
    }

    public static class MyWeakConfUIExternalHandler extends WeakConfUIHandler<ZmImmersiveFragmentImpl> {

        public MyWeakConfUIExternalHandler(ZmImmersiveFragmentImpl owner) {
            super(owner);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiEvent<T> event) {
            // A missing reference or an already collected fragment makes the command count as not
            // handled.
            WeakReference<ZmImmersiveFragmentImpl> weakReference = this.mRef;
            if (weakReference == null) {
                return false;
            }

            ZmImmersiveFragmentImpl owner = weakReference.get();
            if (owner == null) {
                return false;
            }

            ZmConfUICmdType type = event.getCommand().getType();
            // Only the two registered types are handled; any other type returns false and skips
            // the backsplash refresh.
            switch (type) {
                case IMMERSE_MODE_UPDATE:
                    owner.getImmersiveFragmentProxy().updateImmersiveMode(owner);
                    break;
                case IMMERSE_MODE_UPDATE_RELOAD:
                    owner.getImmersiveFragmentProxy().reloadAll(owner);
                    break;
                default:
                    return false;
            }
            // The refresh runs after either command, even when the proxy only recorded it as
            // pending because the fragment is paused.
            BacksplashUtils.refresh();
            return true;
        }
    }
}

/*
 * A dialog fragment that hosts a PagesView and is found and closed by TAG_NAME. show adds it
 * synchronously under that tag, which lets the static dismissDialog look it up later. The close
 * button and picking a page both dismiss it; changes in page count are ignored.
 */
package com.belrozo.annotate.popup.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PagesDialog extends ZMDialogFragment implements IBasePages {
    /**
     * The class name serves as the fragment tag that both show and dismissDialog use.
     */
    public static final String TAG_NAME = PagesDialog.class.getName();
    public PagesView mPagesView;

    public static void dismissDialog(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG_NAME);
        // The instanceof test also rejects a null result when no fragment has that tag.
        if (fragment instanceof PagesDialog) {
            ((PagesDialog) fragment).dismiss();
        }
    }

    private void initView(View view) {
        View ivClose = view.findViewById(R.id.btnClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        this.mPagesView = (PagesView) view.findViewById(R.id.mPagesView);
        if (this.mPagesView != null) {
            this.mPagesView.setListener(new PagesView.PagesListener() {
                @Override
                public void afterClickItem() {
                    // 选择某个Page，切换完成
                    dismiss();
                }

                @Override
                public void afterDataChange() {
                    // 页面数量变化，暂不处理
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_NoTitle);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_whiteboard_pages_dialog, container, false);
        initView(view);
        return view;
    }

    public void show(FragmentManager fm) {
        // showNow runs the transaction at once, so findFragmentByTag sees the dialog as soon as
        // this returns.
        showNow(fm, TAG_NAME);
    }
}

/*
 * Inflates the legal-notice question layout into itself and starts hidden. refreshUI sets the
 * question text from a string resource, builds a matching accessibility description and shows the
 * panel.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import us.zoom.androidlib.R;

public class ZmLegelNoticeQuestionPanel  extends FrameLayout {

    public  TextView mTvNoticeQuestion;

    public ZmLegelNoticeQuestionPanel(Context context) {
        this(context, null);
    }

    public ZmLegelNoticeQuestionPanel(Context context,
                                      AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ZmLegelNoticeQuestionPanel(Context context,
                                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

     public void init( Context context) {
        View view = inflate(context, R.layout.zm_layout_legal_notice_question, this);
        // In edit mode the inflated layout stays visible and the text view is never looked up, so
        // refreshUI does nothing.
        if (isInEditMode()) {
            return;
        }
        mTvNoticeQuestion = view.findViewById(R.id.tvLegalNoticeQuestion);
        setVisibility(View.GONE);
    }

    public void refreshUI(int contentId) {
        if (mTvNoticeQuestion == null) {
            return;
        }
        mTvNoticeQuestion.setText(contentId);
        // The resolved question string is formatted into the accessibility template, so screen
        // readers hear the full text.
        mTvNoticeQuestion.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(contentId)));
        setVisibility(View.VISIBLE);
    }


}

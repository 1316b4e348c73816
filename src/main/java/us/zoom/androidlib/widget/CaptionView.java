package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/**
 * A closed caption in two lines: the original text, and its translation. A line gets shown when
 * text is set in it; text that is not final yet shows dimmed.
 */
public class CaptionView extends LinearLayout {
    private TextView originalTxt;
    private TextView translationTxt;

    public CaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        originalTxt = findViewById(R.id.txtOriginalCaption);
        translationTxt = findViewById(R.id.txtTranslatedCaption);
    }

    public void setText(String text, boolean isFinal) {
        show(originalTxt, text, isFinal);
    }

    /** A null original leaves the original line as it is. */
    public void setText(String original, String translated, boolean isFinal) {
        if (original != null) {
            show(originalTxt, original, isFinal);
        }
        show(translationTxt, translated, isFinal);
    }

    private void show(TextView line, String text, boolean isFinal) {
        line.setText(text);
        line.setAlpha(isFinal ? 1f : 0.7f);
        line.setVisibility(View.VISIBLE);
    }

    public void hideOriginalTxt() {
        originalTxt.setVisibility(View.GONE);
    }

    public void hideTranslationTxt() {
        translationTxt.setVisibility(View.GONE);
    }

    public void hideTranslationView() {
        hideTranslationTxt();
    }
}

/*
 * Inflates the search layout into this bar, keeps its EditText and clear button, and forwards
 * every TextWatcher callback and editor action to one optional SearchBarListener. With no listener
 * set, the callbacks do nothing and editor actions are left to the field. The clear button's
 * visibility is updated in afterTextChanged, so typing, setText and the clear tap all keep it in
 * step with the text.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * A search field with a clear button: the button shows while there is text, and a tap on it
 * empties the field and tells the listener that the search was cleared.
 */
public class ZMSearchBar extends LinearLayout {

    /** Told what happens in the field. */
    public interface SearchBarListener {
        /**
         * Called after the clear tap has emptied the field, so afterTextChanged with empty text
         * has already been delivered by then.
         */
        void onClearSearch();

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    private final EditText editText;
    private final View clearButton;
    @Nullable
    private SearchBarListener listener;

    public ZMSearchBar(Context context) {
        this(context, null);
    }

    public ZMSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout's views are added as children of this bar, which is why the edit text is read
        // by position below.
        inflate(context, R.layout.zm_search_bar, this);
        // its first child: the bar itself may have the id edtSearch (the chat files screen finds it by it)
        editText = (EditText) getChildAt(0);
        clearButton = findViewById(R.id.btnClearSearchView);
        // Hidden at first because the field starts empty; afterTextChanged shows it once text
        // appears.
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(v -> {
            // setText fires the watcher synchronously, which hides the button before onClearSearch
            // runs.
            editText.setText("");
            if (listener != null) {
                listener.onClearSearch();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typing and for setText alike, so setText with null or an empty string
                // also hides the button.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        // With no listener this returns false, leaving the action to the EditText's default
        // handling.
        editText.setOnEditorActionListener((v, actionId, event) -> listener != null && listener.onEditorAction(v, actionId, event));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(@Nullable String text) {
        editText.setText(text);
    }

    public void setOnSearchBarListener(@Nullable SearchBarListener listener) {
        this.listener = listener;
    }
}

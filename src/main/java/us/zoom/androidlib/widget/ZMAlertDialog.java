package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * The meeting module's alert dialog: a title, a message or a view of its own, and its buttons.
 */
public class ZMAlertDialog extends AlertDialog {

    public ZMAlertDialog(Context context) {
        super(context);
    }

    public ZMAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Whether back or a tap outside may cancel it. */
    public boolean cancelable = true;

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    /** A dialog built once gets new text in place. */
    public void updateTitle(String title) {
        setTitle(title);
    }

    public void updateDialogMessage(String message) {
        setMessage(message);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean verticalOptions;
        private int theme;
        private View view;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;
        private android.widget.ListAdapter adapter;
        private DialogInterface.OnClickListener adapterListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getString(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The dialog's theme (0, the default, is the context's alert dialog theme). */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /** A view of its own in the dialog's content, below the title and the message. */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            neutralText = context.getString(textId);
            neutralListener = listener;
            return this;
        }

        /** With true, the buttons stand one above the other instead of side by side. */
        public Builder setVerticalOptionStyle(boolean vertical) {
            verticalOptions = vertical;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getString(textId);
            negativeListener = listener;
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getString(messageId);
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getString(textId);
            positiveListener = listener;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** A list of items instead of a message; a tap on one tells the listener which and closes the dialog. */
        public Builder setAdapter(android.widget.ListAdapter adapter, DialogInterface.OnClickListener listener) {
            this.adapter = adapter;
            this.adapterListener = listener;
            return this;
        }

        public ZMAlertDialog create() {
            ZMAlertDialog dialog = theme == 0 ? new ZMAlertDialog(context) : new ZMAlertDialog(context, theme);
            dialog.setTitle(title);
            if (view != null) {
                dialog.setView(view);
            }
            if (adapter != null) {
                android.widget.ListView list = new android.widget.ListView(context);
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, item, position, id) -> {
                    if (adapterListener != null) {
                        adapterListener.onClick(dialog, position);
                    }
                    dialog.dismiss();
                });
                dialog.setView(list);
            }
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            if (neutralText != null) {
                dialog.setButton(BUTTON_NEUTRAL, neutralText, neutralListener);
            }
            if (verticalOptions) {
                dialog.setOnShowListener(d -> {
                    ViewParent buttonBar = dialog.getButton(BUTTON_POSITIVE).getParent();
                    if (buttonBar instanceof LinearLayout) {
                        ((LinearLayout) buttonBar).setOrientation(LinearLayout.VERTICAL);
                    }
                });
            }
            return dialog;
        }

        public ZMAlertDialog show() {
            ZMAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

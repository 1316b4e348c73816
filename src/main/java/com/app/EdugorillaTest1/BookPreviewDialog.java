package com.app.EdugorillaTest1;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A book's preview pages (cover, second front page, back page, copyright page) side by side in a
 * dialog. The page paths are relative to the book image host, as the bundle picker's cover is.
 */
public class BookPreviewDialog {
    public static final String BOOK_IMAGE_HOST = "https://static.example/";
    public final ArrayList<String> images;
    public final Context context;
    public Dialog dialog;

    public BookPreviewDialog(ArrayList<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    /** Builds the dialog and starts loading its pages; a page with no path is left out. */
    public void setDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.book_preview_dialog);
        LinearLayout pages = dialog.findViewById(R.id.ll_book_preview_pages);
        for (String image : images) {
            if (image.isEmpty()) continue;
            ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.book_preview_page, pages, false);
            pages.addView(page);
            Picasso.with(context).load(BOOK_IMAGE_HOST + image).into(page);
        }
        dialog.findViewById(R.id.close_btn_book_preview).setOnClickListener(view -> dialog.dismiss());
    }

    public void showDialog() {
        dialog.show();
    }
}

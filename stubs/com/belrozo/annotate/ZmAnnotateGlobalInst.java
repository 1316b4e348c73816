/*
 * Stand-in for the annotation engine's global instance (native, not rebuilt): the page pictures
 * exported and not yet saved, which it saves to the device's picture album; whiteboards exported
 * as PDF files (a page each, plain, as the pictures are); the users' avatar files it fetched (none
 * here); how many users a whiteboard's lists show.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.androidlib.utils.ZmFileUtils;

public class ZmAnnotateGlobalInst {
    private static final ZmAnnotateGlobalInst instance = new ZmAnnotateGlobalInst();

    /** Exported page pictures waiting to be saved. */
    public final List<Bitmap> pendingSnapshots = new ArrayList<>();
    /** The album entries saved, and the PDF files exported. */
    public final List<Uri> savedToAlbum = new ArrayList<>();
    public final List<File> exportedPdfs = new ArrayList<>();
    /** Avatar files fetched, by user id. */
    public final Map<String, String> avatarPaths = new HashMap<>();

    public static ZmAnnotateGlobalInst getInstance() {
        return instance;
    }

    /** How many users a whiteboard's user lists show at most. */
    public static int getMaxShowUserCount() {
        return 10;
    }

    public String getAvatarPath(String userId) {
        String path = avatarPaths.get(userId);
        return path == null ? "" : path;
    }

    /** Saves the exported page pictures to the album, as PNG files. */
    public void savePageSnapShotsToAlbum() {
        Context context = VideoBoxApplication.getNonNullInstance();
        for (Bitmap snapshot : new ArrayList<>(pendingSnapshots)) {
            File file = new File(context.getCacheDir(), "whiteboard-" + System.currentTimeMillis() + "-" + savedToAlbum.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                continue;
            }
            savedToAlbum.add(ZmFileUtils.insertFileIntoMediaStore(context, file));
            pendingSnapshots.remove(snapshot);
        }
    }

    /** Writes the whiteboard as a PDF file of its pages into the app's documents folder. */
    void exportPdf(CmmCloudDocumentMgr.Document document) {
        Context context = VideoBoxApplication.getNonNullInstance();
        int pages = document.pages.size();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        String[] objects = new String[2 + pages];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        for (int i = 0; i < pages; i++) {
            objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 1600 900] >>";
        }
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), document.name + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
            exportedPdfs.add(file);
        } catch (IOException ignored) {
            // the folder is not writable: nothing is exported
        }
    }
}

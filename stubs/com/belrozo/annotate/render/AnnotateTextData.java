/*
 * Stand-in for the annotation engine's text data (native, not rebuilt): a text box's or sticky
 * note's text, where it is, and its format (size, colours, bold, italic, underline, alignment).
 */
package com.belrozo.annotate.render;

import com.belrozo.annotate.ZmAnnotationMgr;

public class AnnotateTextData {
    /** The object written, 0 for a new one. */
    public final int objectId;
    public final boolean isNote;
    public final float left;
    public final float top;
    public String text;
    public int textSize;
    public int textColor;
    public int bgColor;
    public boolean bold, italic, underline;
    public int align;

    public AnnotateTextData(int objectId, boolean isNote, float left, float top, String text) {
        this.objectId = objectId;
        this.isNote = isNote;
        this.left = left;
        this.top = top;
        this.text = text;
    }

    /** Takes the format of the object. */
    public void setFormat(ZmAnnotationMgr.AnnoObject format) {
        textSize = format.textSize;
        textColor = format.color;
        bgColor = format.bgColor;
        bold = format.bold;
        italic = format.italic;
        underline = format.underline;
        align = format.align;
    }

    /** Gives the object this format. */
    public void applyFormat(ZmAnnotationMgr.AnnoObject object) {
        object.textSize = textSize;
        object.color = textColor;
        object.bgColor = bgColor;
        object.bold = bold;
        object.italic = italic;
        object.underline = underline;
        object.align = align;
    }
}

package com.belrozo.annotate.enums;

/**
 * Define the types of annotation tools
 */
public enum AnnoToolType {
    /**
     * Ordinal 0, so it falls outside the valid tool range given at NUMBER_OF_ANNO_TOOL_TYPE.
     */
    ANNO_TOOL_TYPE_NONE,                    ///< No operation
    ANNO_TOOL_TYPE_PEN,                     ///< Annotation pen
    ANNO_TOOL_TYPE_HIGHLIGHTER,             ///< Highlighter
    ANNO_TOOL_TYPE_SPOTLIGHT,               ///< Spotlight tool
    ANNO_TOOL_TYPE_ARROW,                   ///< Arrow tool
    ANNO_TOOL_TYPE_TEXTBOX,                 ///< text box tool
    ANNO_TOOL_TYPE_PICTURE,                 ///< Picture box tool
    ANNO_TOOL_TYPE_ERASER,                  ///< Eraser tool
    ANNO_TOOL_TYPE_BRUSH_ERASER,            ///< Partial erasing objects
    ANNO_TOOL_TYPE_PICKER,                  ///< Use annotation color tools
    ANNO_TOOL_TYPE_SELECTOR,                ///< Object selector tool
    ANNO_TOOL_TYPE_AUTO_LINE,               ///< automatic straight line tool
    /**
     * ARROW1 and ARROW2 share a description but are separate constants with different ordinals.
     */
    ANNO_TOOL_TYPE_AUTO_ARROW1,             ///< Automatic arrow tool
    ANNO_TOOL_TYPE_AUTO_ARROW2,             ///< Automatic arrow tool
    ANNO_TOOL_TYPE_AUTO_RECTANGLE,          ///< Automatic box
    ANNO_TOOL_TYPE_AUTO_RECTANGLE_SEMI_FILL,    ///< Automatic semi-filled box
    ANNO_TOOL_TYPE_AUTO_ROUNDEDRECTANGLE,   ///< Automatic rounded corner box
    ANNO_TOOL_TYPE_AUTO_ROUNDEDRECTANGLE_SEMI_FILL,   ///< Automatic semi-filled rounded corner box
    ANNO_TOOL_TYPE_AUTO_ELLIPSE,            ///< Automatic ellipse tool
    ANNO_TOOL_TYPE_AUTO_ELLIPSE_SEMI_FILL,            ///< Automatic semi-filled ellipse tool
    ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW,       ///< Automatic double-headed arrow
    ANNO_TOOL_TYPE_AUTO_RECTANGLE_FILL,     ///< Filled rectangle
    ANNO_TOOL_TYPE_AUTO_ROUNDEDRECTANGLE_FILL, ///< Filled rounded corner rectangle
    ANNO_TOOL_TYPE_AUTO_ELLIPSE_FILL,       ///< Filled ellipse
    ANNO_TOOL_TYPE_AUTO_DIAMOND,            ///< Diamond auto-drawing tool
    ANNO_TOOL_TYPE_AUTO_STAMP_ARROW,        ///< Arrow stamp tool
    ANNO_TOOL_TYPE_AUTO_STAMP_CHECK,        ///< Check mark stamp tool
    ANNO_TOOL_TYPE_AUTO_STAMP_X,            ///< X stamp tool
    ANNO_TOOL_TYPE_MULTI_FLAT_PEN,          ///< Multiple flat pens
    ANNO_TOOL_TYPE_MULTI_FLAT_ERASER,       ///< Multi-flat eraser
    ANNO_TOOL_TYPE_MULTI_THICKNESS_PEN,     ///< Multiple thick pens
    ANNO_TOOL_TYPE_AUTO_STAMP_STAR,         ///< Star stamp
    ANNO_TOOL_TYPE_AUTO_STAMP_HEART,        ///< Heart stamp
    ANNO_TOOL_TYPE_AUTO_STAMP_QM,           ///< Question mark stamp  ?
    ANNO_TOOL_TYPE_SHAPE_DETECTOR,          ///< Automatic shape detection
    ANNO_TOOL_TYPE_TEXT_DETECTOR,           ///< Automatic text detection
    ANNO_TOOL_TYPE_FADE_PEN,                ///< fade pen
    ANNO_TOOL_TYPE_MOSAIC,                  ///< Mosaic tool
    ANNO_TOOL_TYPE_CIRCLE,                  ///< Circle tool
    ANNO_TOOL_TYPE_SQUARE,                  ///< Square tool
    ANNO_TOOL_TYPE_STICKY_NOTE,             ///< Sticky note
    ANNO_TOOL_TYPE_AUTO_TRIANGLE,           ///< Triangle tool
    ANNO_TOOL_TYPE_AUTO_ANNOTATOR_NAME,              ///< Annotator name tool

    /**
     * Its ordinal equals the number of constants before it, 43 here, so a valid tool t satisfies 0
     * < t.ordinal() < 43. Insert new tools above this line to keep that count right.
     */
    NUMBER_OF_ANNO_TOOL_TYPE;                                          ///< Total number of note types, valid note types greater than 0 and less than this value


}

/*
 * Stand-in for the annotation engine's view manager (draws annotations over a share; native
 * rendering, not rebuilt). Nothing is asked of it yet beyond being kept with the annotation
 * window's bounds.
 */
package com.belrozo.annotate;

public class AnnoViewMgr {
}

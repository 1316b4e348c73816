/*
 * Stand-in for the meeting engine's Q&A component (native, not rebuilt). Nothing is asked of it
 * yet beyond being the default conference instance's Q&A component.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQAComponent {
}

/*
 * Stand-in for the annotation engine's session on a share (native, not rebuilt). Nothing is asked
 * of it yet beyond being the share session's annotation session.
 */
package com.belrozo.videobox.conference.jni.annotation;

public class AnnotationSession {
}

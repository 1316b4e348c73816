package com.belrozo.videobox.confapp.meeting;

/**
 * The meeting screen's launch parameters (which parts of the screen are turned off).
 */
public class ConfParams {
}

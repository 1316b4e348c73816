/*
 * Two-valued outcome, success or error, for reporting how a callback finished.
 */
package com.belrozo.videobox.listener;

public enum CallbackResult {
  SUCCESS,
  ERROR;

  private CallbackResult() {}
}

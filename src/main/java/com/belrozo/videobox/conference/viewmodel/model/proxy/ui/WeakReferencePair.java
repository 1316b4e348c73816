/*
 * Holds two targets of different types through weak references, so the holder never keeps either
 * one alive. Setters swap in a fresh reference, getters return null when a target was never set or
 * has been collected, and clear drops both.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class WeakReferencePair<T, V> {

  public WeakReference<T> primaryRef;

  public WeakReference<V> secondaryRef;

  public void setPrimaryTarget(@Nullable T primary) {
    // A null target is reported through ZmExceptionDumpUtils, and if control returns, the current
    // reference is left as it was.
    if (primary == null) {
      ZmExceptionDumpUtils.throwNullPointException("setTarget");
      return;
    }

    if (primaryRef == null) {
      primaryRef = new WeakReference<>(primary);
    } else {
      // The old reference is cleared before it is replaced, so anyone still holding it also sees
      // null.
      primaryRef.clear();
      primaryRef = new WeakReference<>(primary);
    }
  }

  public void setSecondaryTarget(@Nullable V secondary) {
    if (secondary == null) {
      ZmExceptionDumpUtils.throwNullPointException("setTargetV");
      return;
    }

    if (secondaryRef == null) {
      secondaryRef = new WeakReference<>(secondary);
    } else {
      secondaryRef.clear();
      secondaryRef = new WeakReference<>(secondary);
    }
  }

  @Nullable
  public V getSecondaryTarget() {
    return secondaryRef == null ? null : secondaryRef.get();
  }

  @Nullable
  public T getPrimaryTarget() {
    return primaryRef == null ? null : primaryRef.get();
  }

  /**
   * Clears the referents but keeps the reference objects, so both getters return null afterwards
   * and later setters still work.
   */
  public void clear() {
    if (primaryRef != null) {
      primaryRef.clear();
    }
    if (secondaryRef != null) {
      secondaryRef.clear();
    }
  }

}

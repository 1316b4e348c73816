package com.belrozo.annotate.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The annotation screen's view model of the meeting activity.
 */
public class ZmAnnoViewModel extends ViewModel {
}

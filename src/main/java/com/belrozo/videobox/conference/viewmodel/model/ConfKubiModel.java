package com.belrozo.videobox.conference.viewmodel.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.KubiUIInfo;
import us.zoom.videomeetings.R;

/**
 * The Kubi robotic stand: whether the user uses one (a setting), and the bluetooth it is reached
 * over. While it is in use, the toolbar shows its button with the stand's state.
 */
public class ConfKubiModel extends ZmBaseViewModel {
    public static final String KUBI_ENABLED = "kubi_enabled";

    private final ZmBaseConfViewModel confViewModel;
    private boolean kubiEnabled;

    public ConfKubiModel(ZmBaseConfViewModel confViewModel) {
        this.confViewModel = confViewModel;
    }

    @Override
    public String getTag() {
        return "ConfKubiModel";
    }

    public void init() {
        kubiEnabled = PreferenceUtil.readBooleanValue(KUBI_ENABLED, false);
    }

    public boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    /** Shows the Kubi button, with whether the stand can be reached, while Kubi is in use. */
    public void refreshKubiButton() {
        if (kubiEnabled) {
            confViewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.KUBI_UI_UPDATE).setValue(new KubiUIInfo(-1,
                    isBluetoothOn() ? R.string.zm_kubi_status_ready : R.string.zm_kubi_status_bluetooth_off));
        }
    }
}

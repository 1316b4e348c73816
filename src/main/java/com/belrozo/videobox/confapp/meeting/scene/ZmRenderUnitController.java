package com.belrozo.videobox.confapp.meeting.scene;

import java.util.ArrayList;
import java.util.List;

/**
 * The render units whose renderers exist now, in the order they were made (the later one over the
 * earlier one of the same view group), and the unit index each new unit gets.
 */
public class ZmRenderUnitController {
    private static final ZmRenderUnitController instance = new ZmRenderUnitController();
    private final ArrayList<ZmBaseRenderUnit> activeUnits = new ArrayList<>();
    private int lastUnitIndex;

    public static ZmRenderUnitController getInstance() {
        return instance;
    }

    public int nextUnitIndex() {
        return ++lastUnitIndex;
    }

    public void onUnitInitialized(ZmBaseRenderUnit unit) {
        if (!activeUnits.contains(unit)) {
            activeUnits.add(unit);
        }
    }

    public void onUnitReleased(ZmBaseRenderUnit unit) {
        activeUnits.remove(unit);
    }

    /** The units of the view group whose renderers exist now. */
    public List<ZmBaseRenderUnit> getActiveUnits(int groupIndex) {
        ArrayList<ZmBaseRenderUnit> units = new ArrayList<>();
        for (ZmBaseRenderUnit unit : activeUnits) {
            if (unit.getGroupIndex() == groupIndex) {
                units.add(unit);
            }
        }
        return units;
    }

    public int getActiveRenderUnitCountForGroupIndex(int groupIndex) {
        return getActiveUnits(groupIndex).size();
    }

    /** The unit of the same view group made next after this one (drawn over it), or null. */
    public ZmBaseRenderUnit getCeilUnit(ZmBaseRenderUnit unit) {
        List<ZmBaseRenderUnit> units = getActiveUnits(unit.getGroupIndex());
        int index = units.indexOf(unit);
        return index < 0 || index + 1 >= units.size() ? null : units.get(index + 1);
    }
}

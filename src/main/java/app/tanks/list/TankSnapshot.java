/*
 * Carries the list of tank items that is passed to TankListView.showTankInfo.
 */
package app.tanks.list;

import java.util.List;

public class TankSnapshot {
    public List<TankItem> tanks;

    public TankSnapshot(String title, boolean isUpdating, boolean isSyncUnresolved, boolean isEnabled,
                        int streakDays, List<TankItem> tanks) {
        this.tanks = tanks;
    }
}

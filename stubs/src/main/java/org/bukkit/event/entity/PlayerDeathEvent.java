// Stand-in for the server API.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
    private final Player player;
    private final List<ItemStack> drops = new ArrayList<>();
    private int droppedExp;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getDroppedExp() {
        return droppedExp;
    }

    public void setDroppedExp(int droppedExp) {
        this.droppedExp = droppedExp;
    }

    /**
     * Both keep flags are ignored here; the real event stores them for the server.
     */
    public void setKeepInventory(boolean keepInventory) {
    }

    public void setKeepLevel(boolean keepLevel) {
    }
}

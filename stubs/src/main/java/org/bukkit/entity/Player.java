// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final PlayerInventory inventory = new PlayerInventory();
    private int level;
    private float exp;
    private int totalExperience;

    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    /**
     * Only the total grows here; on a real server level and progress rise too.
     */
    public void giveExp(int amount) {
        totalExperience += amount;
    }
}

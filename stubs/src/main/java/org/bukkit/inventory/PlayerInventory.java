// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Holds items in a fixed 41-slot array.
 */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[41];

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}

// Stand-in for the server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
    public Material getType() {
        return type;
    }

    /**
     * Unlike the real form ItemStack{TYPE x amount}.
     */
    @Override
    public String toString() {
        return amount + " x " + type;
    }
}

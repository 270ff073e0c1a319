// Stand-in for the server API.
package org.bukkit;

public enum Material {
    BREAD, DIAMOND_SWORD, DIRT, STONE
}

// Stand-in for the server API.
package org.bukkit;

public enum Material {
    BREAD, DIAMOND, DIAMOND_SWORD, DIRT, STONE
}

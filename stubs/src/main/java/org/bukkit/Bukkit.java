// Stand-in for the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();

    /**
     * Shared and editable; real calls return copies.
     */
    public static List<World> getWorlds() {
        return worlds;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}

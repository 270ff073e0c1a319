/*
 * Plugin entry point that writes the default config if it is missing, turns on keepInventory in
 * each currently loaded world, and registers the death listener, which reads settings through the
 * static instance stored here.
 */
package de.torvenex.inventoryDropChance;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public final class InventoryDropChance extends JavaPlugin {
    private static InventoryDropChance instance;

    @Override
    public void onEnable() {
        // Set before the listener is registered, since its handler reads the config through
        // getInstance.
        instance = this;
        saveDefaultConfig();
        getLogger().info("Loaded Config File");
        // Only worlds loaded at enable time are covered, so worlds loaded later keep their own
        // keepInventory rule.
        for (World world : Bukkit.getWorlds()) {
            world.setGameRule(GameRule.KEEP_INVENTORY, true);
            getLogger().info("Gamerule keepInventory set to true in world " + world.getName());
        }
        Bukkit.getPluginManager().registerEvents(new PlayerDeathListener(), this);

        getLogger().info("MinecraftPlugin has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("MinecraftPlugin has been disabled!");
    }

    public static InventoryDropChance getInstance() {
        return instance;
    }
}

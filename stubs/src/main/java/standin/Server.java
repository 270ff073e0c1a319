// Stand-in for the server's part in starting the plug-in, not a server.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and enables jars in plugins, builds a player from arguments (level, exp, then
 * MATERIAL:count items in slots from 0), fires one death event, prints the outcome, disables
 * plugins.
 */
public final class Server {
    public static void main(String[] args) throws Exception {
        World world = new World("world");
        Bukkit.getWorlds().add(world);
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            plugins.add(Bukkit.getPluginManager().loadPlugin(jar));
        }
        plugins.forEach(JavaPlugin::onEnable);

        Player player = new Player();
        player.setLevel(Integer.parseInt(args[0]));
        player.setExp(Float.parseFloat(args[1]));
        for (int i = 2; i < args.length; i++) {
            String[] item = args[i].split(":");
            player.getInventory().setItem(i - 2, new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1])));
        }
        PlayerDeathEvent event = new PlayerDeathEvent(player);
        Bukkit.getPluginManager().callEvent(event);

        System.out.println("keepInventory: " + world.getGameRuleValue(GameRule.KEEP_INVENTORY));
        System.out.println("Dropped: " + event.getDrops() + ", " + event.getDroppedExp() + " XP");
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            if (player.getInventory().getItem(slot) != null) {
                System.out.println("Kept in slot " + slot + ": " + player.getInventory().getItem(slot));
            }
        }
        System.out.println("Kept: " + player.getTotalExperience() + " XP");
        plugins.forEach(JavaPlugin::onDisable);
    }
}

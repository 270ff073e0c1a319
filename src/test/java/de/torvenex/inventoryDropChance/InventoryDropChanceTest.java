/*
 * Loads the plug-in once from target/classes through the stub server, then fires deaths at it
 * under a config written by each test. die turns each death into one string of drops, slot
 * contents, dropped and kept XP and final level. All tests share the static world, plug-in and
 * config file, so the default config is saved in written before any die call overwrites it.
 */
package de.torvenex.inventoryDropChance;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InventoryDropChanceTest {
    /**
     * Stub loadPlugin puts the data folder beside target/classes under the plug-in's name, so this
     * path holds only if plugin.yml names it InventoryDropChance.
     */
    private static final Path CONFIG = Path.of("target/InventoryDropChance/config.yml");
    private static final World WORLD = new World("world");
    private static String written;

    @BeforeAll
    static void enable() throws Exception {
        // saveDefaultConfig copies the bundled file only when none exists, so a config left by an
        // earlier die call would otherwise be compared.
        Files.deleteIfExists(CONFIG);
        // Added before onEnable so that the world the plug-in sets up is the one the enable test
        // inspects.
        Bukkit.getWorlds().add(WORLD);
        Bukkit.getPluginManager().loadPlugin(new File("target/classes")).onEnable();
        written = Files.readString(CONFIG);
    }

    /** Returns drops, slots, dropped/kept XP and level after a death that carried a drop. */
    private static String die(String config, int level, float progress, Material... items) throws Exception {
        Player player = new Player();
        player.setLevel(level);
        player.setExp(progress);
        for (int slot = 0; slot < items.length; slot++) {
            player.getInventory().setItem(slot, new ItemStack(items[slot], 1));
        }
        Files.writeString(CONFIG, config);
        PlayerDeathEvent event = new PlayerDeathEvent(player);
        // No expected drop list holds this 9-stone stack, so the handler must discard the drops it
        // is handed.
        event.getDrops().add(new ItemStack(STONE, 9));
        Bukkit.getPluginManager().callEvent(event);
        String split = event.getDrops() + " ";
        for (int slot = 0; slot < items.length; slot++) {
            split += player.getInventory().getItem(slot) + ", ";
        }
        // The stub Player's total starts at 0 whatever the level, so the kept figure is only what
        // the handler gave back.
        return split + event.getDroppedExp() + "/" + player.getTotalExperience() + " XP, level " + player.getLevel();
    }

    @Test
    void enableWritesConfigAndTurnsOnKeepInventory() throws Exception {
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), written);
        assertEquals(true, WORLD.getGameRuleValue(GameRule.KEEP_INVENTORY));
    }

    @Test
    void deathKeepsProtectedDropsAlwaysDropAndRoundsUp() throws Exception {
        // Dirt is in both lists; ceil(50% of 1) = 1.
        String config = "{drop-percentage: 50, protected-items: [dirt, DIAMOND_SWORD, NO_SUCH_ITEM], "
                + "always-drop-items: [DIRT, stone]}";
        // Lower-case names still match, NO_SUCH_ITEM must not break the death, and bread, the only
        // unlisted item, is the single rounded-up drop.
        assertEquals("[1 x STONE, 1 x BREAD] 1 x DIRT, null, 1 x DIAMOND_SWORD, null, 0/0 XP, level 0",
                die(config, 0, 0, DIRT, STONE, DIAMOND_SWORD, BREAD));
    }

    /**
     * 25% of 22 is 5.5, which rounds up to 6 dropped and leaves 16 kept.
     */
    @Test
    void deathDropsXpRoundedUp() throws Exception {
        // Level 2 at progress 0.5 is 22 points.
        assertEquals("[] 6/16 XP, level 0", die("{xp-drop-percentage: 25}", 2, 0.5f));
    }

    /**
     * 150 is held to 100, so all 1507 points drop; the missing drop-percentage reads as 0 and -5
     * is held to 0, so all 22 are kept.
     */
    @Test
    void xpPercentageIsClampedAcrossLevelBrackets() throws Exception {
        // Level 31 at progress 0 is 1507 points; drop-percentage 0 keeps the bread.
        assertEquals("[] 1507/0 XP, level 0", die("{xp-drop-percentage: 150}", 31, 0));
        assertEquals("[] 1 x BREAD, 0/22 XP, level 0", die("{xp-drop-percentage: -5}", 2, 0.5f, BREAD));
    }
}

package de.torvenex.inventoryDropChance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * On death, splits the inventory and XP into kept and dropped parts according to the config.
 */
public class PlayerDeathListener implements Listener {
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        // Hole die Konfigurationswerte
        int dropPercentage = InventoryDropChance.getInstance().getConfig().getInt("drop-percentage");
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        dropPercentage = Math.max(0, Math.min(100, dropPercentage)); // Begrenze auf 0-100

        int xpDropPercentage = InventoryDropChance.getInstance().getConfig().getInt("xp-drop-percentage");
        xpDropPercentage = Math.max(0, Math.min(100, xpDropPercentage)); // Begrenze auf 0-100

        List<String> protectedItemsConfig = InventoryDropChance.getInstance().getConfig().getStringList("protected-items");
        List<String> alwaysDropItemsConfig = InventoryDropChance.getInstance().getConfig().getStringList("always-drop-items");

        Set<Material> protectedItems = new HashSet<>();
        Set<Material> alwaysDropItems = new HashSet<>();

        // Konvertiere Strings in Materialien
        for (String item : protectedItemsConfig) {
            try {
                // Upper-casing lets config names match enum constants in any case. Unknown names
                // are logged and skipped.
                protectedItems.add(Material.valueOf(item.toUpperCase()));
            } catch (IllegalArgumentException e) {
                InventoryDropChance.getInstance().getLogger().warning("Invalid item in protected-items: " + item);
            }
        }

        for (String item : alwaysDropItemsConfig) {
            try {
                alwaysDropItems.add(Material.valueOf(item.toUpperCase()));
            } catch (IllegalArgumentException e) {
                InventoryDropChance.getInstance().getLogger().warning("Invalid item in always-drop-items: " + item);
            }
        }

        // Listen fÃ¼r Items
        Map<Integer, ItemStack> itemsToKeep = new TreeMap<>();
        Map<Integer, ItemStack> itemsToDrop = new TreeMap<>();
        Map<Integer, ItemStack> itemsToConsider = new TreeMap<>();

        // Teile Items basierend auf den Regeln auf
        for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null) {
                // Protected is checked first, so a material in both lists is kept.
                if (protectedItems.contains(item.getType())) {
                    itemsToKeep.put(slot, item); // Behalte geschÃ¼tzte Items
                } else if (alwaysDropItems.contains(item.getType())) {
                    itemsToDrop.put(slot, item); // Droppe diese Items immer
                } else {
                    itemsToConsider.put(slot, item); // Betrachte normale Items fÃ¼r den Drop
                }
            }
        }

        // Berechne die Anzahl der Items, die gedroppt werden sollen
        int remainingDropSlots = (int) Math.ceil(itemsToConsider.size() * (dropPercentage / 100.0));
        List<Integer> slotsToConsider = new ArrayList<>(itemsToConsider.keySet());
        // Shuffling makes the first N slots a random pick.
        Collections.shuffle(slotsToConsider); // ZufÃ¤llige Reihenfolge der verfÃ¼gbaren Slots

        // FÃ¼ge entsprechende Anzahl Items zu gedroppten Items hinzu
        for (int i = 0; i < slotsToConsider.size() && remainingDropSlots > 0; remainingDropSlots--, i++) {
            int slot = slotsToConsider.get(i);
            itemsToDrop.put(slot, itemsToConsider.get(slot));
            itemsToConsider.remove(slot); // Remove from consider list
        }

        // Nicht gespeicherte Items, die nach dem Zufall entschieden wurden
        itemsToKeep.putAll(itemsToConsider);

        // Lege die Drops fest und entferne sie aus dem Inventar
        event.getDrops().clear(); // Setze Droppliste zurÃ¼ck
        // Replaces whatever drops the event already carried.
        event.getDrops().addAll(itemsToDrop.values());

        // Entferne alle Items aus dem Spielerinventar
        player.getInventory().clear();
        // Setze die Items, die behalten werden, zurÃ¼ck ins Inventar
        itemsToKeep.forEach((slot, item) -> {
            player.getInventory().setItem(slot, item);
        });
        event.setKeepInventory(true);
        event.setKeepLevel(true);

        // EXP Handling
        int totalXP = calculateTotalExperience(player);
        // Rounds up: 10 XP at 25% drops 3 and keeps 7.
        int xpToDrop = (int) Math.ceil(totalXP * (xpDropPercentage / 100.0));
        int xpToKeep = totalXP - xpToDrop;

        InventoryDropChance.getInstance().getLogger().info("Total XP: " + totalXP);
        InventoryDropChance.getInstance().getLogger().info("XP to Drop: " + xpToDrop);
        InventoryDropChance.getInstance().getLogger().info("XP to Keep: " + xpToKeep);

        // Drop und behalte die Erfahrung
        event.setDroppedExp(xpToDrop);
        // Resets the level and progress too, so giveExp rebuilds only the kept XP from zero.
        player.setTotalExperience(0);
        player.setLevel(0);
        player.setExp(0.0f);
        player.giveExp(xpToKeep);
    }

    /**
     * Level 2 with progress 0.5 gives 7 + 9 + round(11 * 0.5) = 22.
     */
    private int calculateTotalExperience(Player player) {
        int totalExperience = 0;
        int level = player.getLevel();
        float progress = player.getExp();

        // Berechne alle prÃ¤zisierten EXP basierend auf dem Level
        for (int i = 0; i < level; i++) {
            totalExperience += getExpToLevel(i);
        }

        // Berechne EXP aufgrund der aktuellen Fortschrittsrate
        totalExperience += Math.round(getExpToLevel(level) * progress);

        return totalExperience;
    }

    /**
     * Points needed to go from this level to the next. Level 15 needs 37, 16 needs 42, and 31
     * needs 121.
     */
    private int getExpToLevel(int level) {
        if (level >= 0 && level <= 15) {
            return 2 * level + 7;
        } else if (level >= 16 && level <= 30) {
            return 5 * level - 38;
        } else {
            return 9 * level - 158;
        }
    }
}

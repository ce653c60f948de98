/*
 * Checks that an item with "Protected" lore is taken out of the death drops and given back on
 * respawn, and that a second respawn does not give it again.
 */
package com.calleria.loreattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Protected items. */
class ProtectedItemsTest extends ServerTest {

  @Test
  void protectedItemSkipsTheDropsAndComesBackOnceOnRespawn() {
    ItemStack kept = item(Material.DIAMOND_SWORD, "Protected");
    ItemStack plain = new ItemStack(Material.IRON_SWORD);
    // The drops list must be mutable, because the death handling removes the protected item from
    // it.
    List<ItemStack> drops = new ArrayList<>(List.of(kept, plain));
    call(new PlayerDeathEvent(player, drops));
    assertEquals(List.of(plain), drops);

    call(new PlayerRespawnEvent(player));
    call(new PlayerRespawnEvent(player));
    // Exactly one copy after two respawns shows that the kept item is handed back only once.
    assertEquals(1, Arrays.stream(player.getInventory().getContents()).filter(kept::equals).count());
  }
}

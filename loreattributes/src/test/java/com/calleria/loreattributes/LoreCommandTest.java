/*
 * Walks /lore through each refusal in the order the command checks them, then writes a coloured
 * damage line and reads it back through /lorestats.
 */
package com.calleria.loreattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Writing lore with /lore. */
class LoreCommandTest extends ServerTest {

  @Test
  void loreAddsTheColouredTextToTheHeldItem() {
    run("lore +5 damage");
    assertTrue(saw("You don't have permission!"));
    player.addPermission("loreattributes.lore");
    run("lore +5 damage");
    assertTrue(saw("You must be holding an item!"));

    player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
    run("lore");
    assertTrue(saw("Wrong usage!"));
    run("lore &c+5 damage");
    // The stored lore keeps the colour code, while /lorestats still reports 5 because colour is
    // stripped before the damage keyword is matched.
    assertEquals(List.of("\u00A7c+5 damage"), player.getInventory().getItemInMainHand().getItemMeta().getLore());
    run("lorestats");
    assertTrue(saw("Damage: 5"));
  }
}

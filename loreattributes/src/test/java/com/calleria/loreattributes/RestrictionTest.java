/*
 * Checks "Type: <name>" restrictions: a restricted bow is stopped when shot, crafted with or used
 * to hit until the player has the type permission, and a restricted chestplate comes off after
 * each of three ways of putting it on. Lore is lowercased before matching, so "Archer" needs the
 * permission loreattributes.type.archer.
 */
package com.calleria.loreattributes;

import static org.bukkit.Material.BOW;
import static org.bukkit.Material.IRON_CHESTPLATE;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockDispenseArmorEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

/** Type restriction. */
class RestrictionTest extends ServerTest {

  /** Shoots, crafts with and hits with a "Type: Archer" bow. */
  List<Event> useRestrictedBow() {
    ItemStack bow = item(BOW, "Type: Archer");
    Inventory grid = Bukkit.createInventory(InventoryType.WORKBENCH);
    grid.setItem(1, bow);
    player.getInventory().setItemInMainHand(bow);
    // The bow sits both in the crafting grid and in the main hand, so each of the three events
    // finds it where it looks.
    List<Event> uses = List.of(new EntityShootBowEvent(player, bow), new CraftItemEvent(new InventoryView(grid, player)),
        new EntityDamageByEntityEvent(player, new Creature(EntityType.ZOMBIE), DamageCause.ENTITY_ATTACK, 4));
    uses.forEach(this::call);
    return uses;
  }

  @Test
  void restrictedItemIsStoppedWithoutItsPermission() {
    // All three events are cancelled, and the restriction message is sent, while the permission is
    // missing.
    assertTrue(useRestrictedBow().stream().allMatch(Event::isCancelled));
    assertTrue(saw("You are not allowed to use this item!"));
    player.addPermission("loreattributes.type.archer");
    assertTrue(useRestrictedBow().stream().noneMatch(Event::isCancelled));
  }

  @Test
  void restrictedArmorComesOffWhenClickedShiftClickedOrDispensedOn() {
    ItemStack chestplate = item(IRON_CHESTPLATE, "Type: Knight");
    PlayerInventory inventory = player.getInventory();
    // An ARMOR-slot PLACE_ALL, a shift-click from container slot 9, and a dispense each match one
    // path that calls ArmorEquipEvent.
    for (Event equip : List.of(new InventoryClickEvent(player.getOpenInventory(), SlotType.ARMOR, inventory, 38, InventoryAction.PLACE_ALL),
        new InventoryClickEvent(player.getOpenInventory(), SlotType.CONTAINER, inventory, 9, InventoryAction.MOVE_TO_OTHER_INVENTORY),
        new BlockDispenseArmorEvent(chestplate, player))) {
      inventory.clear();
      player.setItemOnCursor(chestplate);
      inventory.setItem(9, chestplate);
      call(equip);
      inventory.clear();
      wear(chestplate);
      server.tick(4);
      // Index 2 of getArmorContents() is the chestplate slot, following the boots, leggings,
      // chestplate, helmet order, and the removed chestplate ends up back in the inventory.
      assertNull(inventory.getArmorContents()[2], equip.getClass().getSimpleName());
      assertTrue(inventory.contains(chestplate));
    }
  }
}

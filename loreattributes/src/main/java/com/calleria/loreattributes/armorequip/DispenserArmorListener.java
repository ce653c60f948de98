/*
 * Turns a dispenser fitting armor onto a player into the same ArmorEquipEvent that ArmorListener
 * calls for inventory clicks.
 */
package com.calleria.loreattributes.armorequip;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseArmorEvent;

/**
 * Calls an ArmorEquipEvent when a dispenser puts armor on a player.
 */
public class DispenserArmorListener implements Listener {

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onDispenseArmor(BlockDispenseArmorEvent e) {
    // A cancelled dispense puts nothing on, so it gets no event, and a target that is not a Player
    // gets none either, since ArmorEquipEvent needs a Player.
    if (!e.isCancelled() && e.getTargetEntity() instanceof Player) {
      Bukkit.getPluginManager().callEvent(new ArmorEquipEvent((Player) e.getTargetEntity()));
    }
  }
}

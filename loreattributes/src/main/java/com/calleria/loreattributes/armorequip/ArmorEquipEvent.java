package com.calleria.loreattributes.armorequip;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Called when a player puts on a piece of armor.
 */
public class ArmorEquipEvent extends PlayerEvent {
  /**
   * Bukkit finds handlers through the static getHandlerList, so both methods must return this one
   * list.
   */
  private static final HandlerList handlers = new HandlerList();

  public ArmorEquipEvent(Player player) {
    super(player);
  }

  @Override
  public HandlerList getHandlers() { return handlers; }

  public static HandlerList getHandlerList() { return handlers; }
}

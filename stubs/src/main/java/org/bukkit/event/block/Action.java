// Stand-in for the Bukkit API (not the real API): what a player does with the item in hand.
package org.bukkit.event.block;

public enum Action {
  LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}

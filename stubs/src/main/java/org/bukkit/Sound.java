// Stand-in for the Bukkit API (not the real API): the sounds that the project and its config name.
package org.bukkit;

public enum Sound {
  BLOCK_ANVIL_USE, ENTITY_PLAYER_ATTACK_NODAMAGE
}

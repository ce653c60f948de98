/*
 * Polls an open anvil for one player, running repeatedly once onInventoryOpen schedules it. When
 * slot 1 holds a lore-bearing gem and slot 0 has a free gem slot, it empties both inputs and puts
 * the socketed item in slot 2. When the anvil holds the unsocket item next to a socketed item, it
 * records both in LoreManager's gem remover map, prompts the player in chat, clears the anvil and
 * closes it. setInventory, setPlayer and setId must be called before the first run.
 */
package com.calleria.loreattributes;

import com.calleria.loreattributes.objects.SocketRemover;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

class SchedulerTask implements Runnable {
  private int id;
  /**
   * LoreManager is fetched from the plugin singleton when the task is built.
   */
  LoreManager lm = LoreAttributes.getInstance().getLoreManager();
  AnvilInventory inv;
  Player p;
  @Override
  public void run() {
    if (inv.getItem(1) != null && inv.getItem(0) != null) {
      if (inv.getItem(1).hasItemMeta()) {
        if (inv.getItem(1).getItemMeta().hasLore()) {
          if (lm.isGemMaterial(inv.getItem(1).getType()) && lm.hasFreeGemSlot(inv.getItem(0))) {
            ItemStack i = lm.addSocket(inv.getItem(0), inv.getItem(1));
            inv.setItem(0, new ItemStack(Material.AIR));
            inv.setItem(1, new ItemStack(Material.AIR));
            inv.setItem(2, i);
          } else if (inv.contains(lm.getUnsocketItem())) {
            if (lm.hasSocket(inv.getItem(0)) || lm.hasSocket(inv.getItem(1))) {
              // Slot 0 and slot 1 are stored as the item and the gem. Clearing the anvil
              // afterwards means the items exist only in the remover entry until the chat reply
              // returns them.
              lm.getGemRemovers().put(p.getUniqueId(), new SocketRemover(inv.getItem(0), inv.getItem(1)));
              p.sendMessage(lm.getUnsocketMessage().replace("%gems_max%", lm.getSocketAmount(inv.getItem(0)) + ""));
              inv.clear();
              p.closeInventory();
            }
          }
        }
      }
    }

    // Stop polling once the player has left the anvil
    if (!lm.getPlugin().inAnvil.contains(p.getUniqueId())) {
      Bukkit.getScheduler().cancelTask(id);
    }
  }
  /**
   * @return the id
   */
  public int getId() {
    return this.id;
  }
  /**
   * @param id the id to set
   */
  public void setId(int id) {
    this.id = id;
  }

  public AnvilInventory getInventory() {
    return inv;
  }

  public void setInventory(AnvilInventory i) {
    this.inv = i;
  }

  public Player getPlayer() {
    return p;
  }

  public void setPlayer(Player p) {
    this.p = p;
  }
}

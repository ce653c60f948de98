// Stand-in for the Bukkit API (not the real API): an online player, who keeps what they are sent
// and the sounds they hear.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
  private final String name;
  private final Set<String> permissions = new HashSet<>();
  private final List<String> messages = new ArrayList<>();
  private final List<Sound> sounds = new ArrayList<>();
  private final InventoryView ownView = new InventoryView(new Inventory(InventoryType.CRAFTING), this);
  private InventoryView openView = ownView;
  private ItemStack cursor;
  private boolean op;

  public Player(String name) {
    super(EntityType.PLAYER);
    this.name = name;
  }

  public String getName() { return name; }
  public Player getPlayer() { return this; }
  public PlayerInventory getInventory() { return equipment; }

  public boolean isOp() { return op; }
  public void setOp(boolean op) { this.op = op; }
  /** An op holds every permission; anyone else only those given here (stand-in only). */
  public void addPermission(String name) { permissions.add(name.toLowerCase()); }
  public boolean hasPermission(String name) { return op || permissions.contains(name.toLowerCase()); }

  public void sendMessage(String message) { messages.add(message); }
  /** Every message the player has been sent (stand-in only). */
  public List<String> getMessages() { return messages; }
  /**
   * Only the sound is kept; location, volume and pitch are ignored.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
  /** Every sound the player has heard (stand-in only). */
  public List<Sound> getHeardSounds() { return sounds; }

  public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
  public void setItemOnCursor(ItemStack item) { cursor = item == null ? null : item.clone(); }
  /**
   * Does nothing here; Bukkit resends the inventory to the client.
   */
  public void updateInventory() {}

  public InventoryView getOpenInventory() { return openView; }

  /** Opens the inventory unless a plugin cancels the InventoryOpenEvent. */
  public InventoryView openInventory(Inventory inventory) {
    InventoryView view = new InventoryView(inventory, this);
    InventoryOpenEvent event = new InventoryOpenEvent(view);
    Bukkit.getPluginManager().callEvent(event);
    if (event.isCancelled()) {
      return null;
    }
    openView = view;
    return view;
  }

  /** Closes what is open; an anvil gives its two inputs back, as on a real server. */
  public void closeInventory() {
    Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
    Inventory top = openView.getTopInventory();
    if (top.getType() == InventoryType.ANVIL) {
      for (int slot = 0; slot < 2; slot++) {
        if (top.getItem(slot) != null) { getInventory().addItem(top.getItem(slot)); }
      }
      top.clear();
    }
    openView = ownView;
  }
}

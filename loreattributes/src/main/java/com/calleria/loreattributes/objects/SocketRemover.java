/*
 * Mutable holder for two item stacks, the unsocket item and the gem item. The constructor stores
 * them through the setters, and the getters return the stored references themselves, not copies.
 */
package com.calleria.loreattributes.objects;

import org.bukkit.inventory.ItemStack;

public class SocketRemover
{
  private ItemStack unsocketItem;
  private ItemStack gemItem;
  
  public SocketRemover(ItemStack unsocketItem, ItemStack gemItem) {
    setUnsocketItem(unsocketItem);
    setGemItem(gemItem);
  }
  
  public ItemStack getUnsocketItem() { return this.unsocketItem; }
  
  public void setUnsocketItem(ItemStack unsocketItem) {
    this.unsocketItem = unsocketItem;
  }
  
  public ItemStack getGemItem() { return this.gemItem; }
  
  public void setGemItem(ItemStack gemItem) {
    this.gemItem = gemItem;
  }
}

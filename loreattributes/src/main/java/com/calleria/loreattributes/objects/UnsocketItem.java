/*
 * Builds the unsocket item from the unsocket-item section of the plugin config: its material,
 * display name, optional damage, item flags and lore, with & colour codes translated. Each call to
 * loadUnsocketItem reads the current config and returns a new stack of one.
 */
package com.calleria.loreattributes.objects;

import com.calleria.loreattributes.LoreAttributes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class UnsocketItem
{
  private LoreAttributes plugin;
  
  public UnsocketItem(LoreAttributes plugin) {
    this.plugin = plugin;
  }





  public ItemStack loadUnsocketItem() {
     List<String> rawLoreList = this.plugin.getConfig().getStringList("unsocket-item.lore");
    // Each lore line has its & codes turned into chat colours, so "&cSocket" shows in red.
    rawLoreList.replaceAll(st -> ChatColor.translateAlternateColorCodes('&', st));

    // The material must be the exact Material constant name, such as DIAMOND_SWORD.
    ItemStack uItem = new ItemStack(Material.getMaterial(this.plugin.getConfig().getString("unsocket-item.material")), 1);
    ItemMeta uItemMeta = uItem.getItemMeta();
    ArrayList<String> uItemLore = new ArrayList<>();

    uItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("unsocket-item.display-name")));

    // Damage is set only when the key exists and the item's meta supports it. The value is parsed
    // as a short, so "12" sets 12 damage.
    if (this.plugin.getConfig().get("unsocket-item.durability") != null && uItemMeta instanceof Damageable) {
      Damageable damageable = (Damageable) uItemMeta;

      damageable.setDamage(Short.parseShort(this.plugin.getConfig().get("unsocket-item.durability").toString()));
    }

    List<String> uItemItemFlags = this.plugin.getConfig().getStringList("unsocket-item.item-flags");
    if (!uItemItemFlags.isEmpty()) {
      uItemItemFlags.forEach(itemFlagName -> {
          try {
            uItemMeta.addItemFlags(ItemFlag.valueOf(itemFlagName));
          } catch (IllegalArgumentException ignored) {
            // Not an ItemFlag constant (e.g. UNBREAKABLE, GLOWING); handled below
          }
          // UNBREAKABLE is matched case-sensitively, while GLOWING is upper-cased first, so
          // "glowing" also works.
          if (itemFlagName.equals("UNBREAKABLE")) {
            uItemMeta.setUnbreakable(true);
          }
          if (itemFlagName.toUpperCase().equals("GLOWING")) {
            uItemMeta.addEnchant(Enchantment.DURABILITY, 1, false);
            uItemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            uItem.setItemMeta(uItemMeta);
          }
        });
    }



    // Lore is added last, and the meta is written back once more so that every change above lands
    // on the returned stack.
    uItemLore.addAll(rawLoreList);

    uItemMeta.setLore(uItemLore);
    uItem.setItemMeta(uItemMeta);

    return uItem;
  }
}

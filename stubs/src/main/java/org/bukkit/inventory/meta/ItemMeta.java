// Stand-in for the Bukkit API (not the real API): an item's name, lore, flags, enchantments and
// unbreakable state. getLore is null when there is no lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Damageable {
  private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
  private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
  private String displayName;
  private List<String> lore;
  private boolean unbreakable;
  private int damage;

  public String getDisplayName() { return displayName; }
  public void setDisplayName(String name) { displayName = name; }
  public boolean hasLore() { return lore != null; }
  public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
  public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
  public void addItemFlags(ItemFlag... add) { flags.addAll(List.of(add)); }
  public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }

  /**
   * This stub ignores ignoreLevelRestriction and stores any level, unlike Bukkit, which refuses a
   * level outside the enchantment's allowed range and returns false unless that flag is true.
   */
  public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
    return !Objects.equals(enchants.put(enchantment, level), level);
  }

  public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }
  public boolean isUnbreakable() { return unbreakable; }
  public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
  public int getDamage() { return damage; }
  public void setDamage(int damage) { this.damage = damage; }

  @Override
  public ItemMeta clone() {
    ItemMeta copy = new ItemMeta();
    copy.flags.addAll(flags);
    copy.enchants.putAll(enchants);
    copy.displayName = displayName;
    copy.setLore(lore);
    copy.unbreakable = unbreakable;
    copy.damage = damage;
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ItemMeta other && flags.equals(other.flags) && enchants.equals(other.enchants)
        && Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
        && unbreakable == other.unbreakable && damage == other.damage;
  }

  @Override
  public int hashCode() { return Objects.hash(flags, enchants, displayName, lore, unbreakable, damage); }
}

package com.calleria.loreattributes;

import com.calleria.loreattributes.armorequip.ArmorListener;
import com.calleria.loreattributes.objects.SocketRemover;
import com.calleria.loreattributes.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Reads the attributes in item lore, with the keywords and settings of config.yml, for the events
 * and commands: stat sums, health, combat rolls, gem sockets and use restrictions. A lore line
 * counts, without colour codes and in any case, as "+N keyword" for a fixed type and "+N% keyword"
 * for one that is not, and damage also as a range, "N-M damage".
 */
public class LoreManager {

  private final LoreAttributes plugin;
  private final Random random = new Random();
  /**
   * Concurrent map, because chat handling reads it off the main thread while main-thread tasks
   * remove entries.
   */
  private final Map<UUID, SocketRemover> gemRemovers = new ConcurrentHashMap<>();
  private ItemStack unsocketItem;

  public boolean offHandItemsEnabled;
  public boolean gemDragDrop;
  public Sound dodgeSound;
  private boolean healthEnabled;
  private double baseHealth;
  private String passiveKeyword;
  private int passiveDuration;
  private String restrictionMessage;
  private List<String> gemMaterials;
  private String emptyGemSlot;
  private String socketPrefix;
  private String unsocketMessage;
  private String unsocketSuccess;
  private String unsocketCancel;
  private String unsocketInvalidNumber;

  public LoreManager(LoreAttributes plugin) {
    this.plugin = plugin;
    initValues();
  }

  /**
   * Reads the keywords and settings from the plugin's current config, so that after
   * reloadConfig() the new values count.
   */
  public void initValues() {
    FileConfiguration config = plugin.getConfig();
    for (LoreAttributeType type : LoreAttributeType.values()) {
      // A type such as LIFE_STEAL reads "lore.life-steal.keyword". Keywords are lower-cased
      // because lore lines are lower-cased before matching. A missing key throws here.
      type.setKeyword(config.getString("lore." + type.name().toLowerCase().replace('_', '-') + ".keyword").toLowerCase());
    }
    healthEnabled = config.getBoolean("health.enabled");
    baseHealth = config.getDouble("health.base-health");
    runOffhandCheck();
    // valueOf throws IllegalArgumentException for a name that is not a Sound constant.
    dodgeSound = Sound.valueOf(config.getString("dodge-sound"));
    passiveKeyword = config.getString("passive-effect.keyword").toLowerCase();
    passiveDuration = config.getInt("passive-effect.duration");
    restrictionMessage = colored("restriction-message");
    gemMaterials = config.getStringList("gems.materials");
    gemDragDrop = config.getBoolean("gems.drag-drop");
    emptyGemSlot = colored("gems.empty-slot");
    socketPrefix = colored("gems.socket-prefix");
    unsocketMessage = colored("gems.unsocket-message");
    unsocketSuccess = colored("gems.unsocket-success");
    unsocketCancel = colored("gems.unsocket-cancel");
    unsocketInvalidNumber = colored("gems.unsocket-invalid-number");
  }

  private String colored(String path) {
    return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path));
  }

  public LoreAttributes getPlugin() { return plugin; }

  public boolean isInteger(String s) { return plugin.isInteger(s); }

  /**
   * Sets max health to base health for a player, or the mob's own default, plus the health lore of
   * the worn armor; current health above the new maximum is lowered to it.
   */
  public void applyHpBonus(LivingEntity entity) {
    if (!healthEnabled) {
      return;
    }
    AttributeInstance maxHealth = entity.getAttribute(Attribute.GENERIC_MAX_HEALTH);
    // Players start from the configured base health, and mobs from their attribute's default
    // value.
    double base = entity instanceof Player ? baseHealth : maxHealth.getDefaultValue();
    maxHealth.setBaseValue(base + sum(entity, LoreAttributeType.HEALTH));
    // Current health is only ever lowered to the new maximum, never raised.
    if (entity.getHealth() > maxHealth.getValue()) {
      entity.setHealth(maxHealth.getValue());
    }
  }

  public void runHealthCheck() {
    for (Player player : Bukkit.getOnlinePlayers()) {
      applyHpBonus(player);
    }
  }

  public void runOffhandCheck() {
    offHandItemsEnabled = plugin.getConfig().getBoolean("offhand-items");
  }

  public int getRegenBonus(LivingEntity entity) { return sum(entity, LoreAttributeType.REGEN); }
  public int getArmorBonus(LivingEntity entity) { return sum(entity, LoreAttributeType.ARMOR); }
  public int getLifeSteal(LivingEntity entity) { return sum(entity, LoreAttributeType.LIFE_STEAL); }
  public int getSmiteLevel(Player player) { return sum(player, LoreAttributeType.SMITE); }
  public int getBaneLevel(Player player) { return sum(player, LoreAttributeType.BANE); }

  /** The absorption lore of the worn armor as a fraction: 25 gives 0.25. */
  public double getDefense(Player player) { return sum(player, LoreAttributeType.DEFENSE) / 100D; }

  /** A roll against the evasion percent. */
  public boolean dodgedAttack(LivingEntity entity) { return roll(sum(entity, LoreAttributeType.DODGE)); }

  public boolean useRangeOfDamage(LivingEntity entity) { return damageRange(entity)[1] > 0; }

  /**
   * The flat damage bonus plus a roll inside the damage range, plus the critical damage when a
   * roll against the critical chance succeeds.
   */
  public double getDamageBonus(LivingEntity entity) {
    int[] range = damageRange(entity);
    // For the range 3-7, the bonus is 3 plus nextInt(5), so 3..7 is added to the flat damage.
    int bonus = sum(entity, LoreAttributeType.DAMAGE) + range[0];
    if (range[1] > range[0]) {
      bonus += random.nextInt(range[1] - range[0] + 1);
    }
    if (roll(sum(entity, LoreAttributeType.CRITICAL_CHANCE))) {
      bonus += sum(entity, LoreAttributeType.CRITICAL_DAMAGE);
    }
    return bonus;
  }

  /**
   * A percent of 0 never succeeds and 100 or more always does. For example, 25 succeeds on 0..24
   * out of 0..99.
   */
  private boolean roll(int percent) { return random.nextInt(100) < percent; }

  /** The "N-M damage" ranges of the entity's items added up, as {N, M}. */
  private int[] damageRange(LivingEntity entity) {
    List<ItemStack> items = counted(entity, LoreAttributeType.DAMAGE);
    // Ranges add up per end. "2-4 damage" and "1-3 damage" give {3, 7}.
    Pattern range = Pattern.compile("(\\d+)-(\\d+) " + Pattern.quote(LoreAttributeType.DAMAGE.getKeyword()));
    return new int[] {sum(items, range, 1), sum(items, range, 2)};
  }

  /**
   * The items whose lore counts for the type: the worn armor for health and absorption, the
   * weapon for smite and bane, both for the rest; the off hand only while it is enabled.
   */
  private List<ItemStack> counted(LivingEntity entity, LoreAttributeType type) {
    EntityEquipment equipment = entity.getEquipment();
    List<ItemStack> items = new ArrayList<>();
    if (type != LoreAttributeType.SMITE && type != LoreAttributeType.BANE) {
      items.addAll(Arrays.asList(equipment.getArmorContents()));
    }
    if (type != LoreAttributeType.HEALTH && type != LoreAttributeType.DEFENSE) {
      items.add(equipment.getItemInMainHand());
      if (offHandItemsEnabled) {
        items.add(equipment.getItemInOffHand());
      }
    }
    return items;
  }

  private int sum(LivingEntity entity, LoreAttributeType type) {
    // A fixed type matches "+5 armor", the others "+5% dodge". A single space must come before the
    // keyword.
    String value = type.isFixed() ? "\\+(\\d+) " : "\\+(\\d+)% ";
    return sum(counted(entity, type), Pattern.compile(value + Pattern.quote(type.getKeyword())), 1);
  }

  /** Adds up the number in the group of every match in the lore of the items. */
  private int sum(List<ItemStack> items, Pattern pattern, int group) {
    int total = 0;
    for (ItemStack item : items) {
      for (String line : lore(item)) {
        Matcher matcher = pattern.matcher(line);
        while (matcher.find()) {
          // A digit run beyond int range makes parseInt throw NumberFormatException.
          total += Integer.parseInt(matcher.group(group));
        }
      }
    }
    return total;
  }

  /** The item's lore lines without colour codes, in lower case; none for null or AIR. */
  private List<String> lore(ItemStack item) {
    List<String> lines = new ArrayList<>();
    rawLore(item).forEach(line -> lines.add(ChatColor.stripColor(line).toLowerCase()));
    return lines;
  }

  private List<String> rawLore(ItemStack item) {
    return item != null && item.hasItemMeta() && item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : new ArrayList<>();
  }

  private boolean has(ItemStack item, LoreAttributeType type) {
    // A plain substring test, so the keyword counts anywhere in a line, even inside a longer word.
    return lore(item).stream().anyMatch(line -> line.contains(type.getKeyword()));
  }

  /** A new list of the keywords that the item's lore holds. */
  public List<String> getAllEffects(ItemStack item) {
    List<String> effects = new ArrayList<>();
    for (LoreAttributeType type : LoreAttributeType.values()) {
      if (has(item, type)) {
        effects.add(type.getKeyword());
      }
    }
    return effects;
  }

  public boolean isUnbreakable(ItemStack item) { return has(item, LoreAttributeType.UNBREAKABLE); }

  public boolean hasPassiveType(ItemStack item) { return getPassiveEffect(item) != null; }

  /** The effect that a "<passive keyword>: <effect>" lore line names, or null. */
  public PotionEffect getPassiveEffect(ItemStack item) {
    for (String line : lore(item)) {
      if (line.startsWith(passiveKeyword + ":")) {
        // The text after the colon names the effect, with spaces turned into underscores. The
        // effect runs for the configured duration at amplifier 0.
        PotionEffectType type = PotionEffectType.getByName(line.substring(passiveKeyword.length() + 1).trim().replace(' ', '_'));
        if (type != null) {
          return new PotionEffect(type, passiveDuration, 0);
        }
      }
    }
    return null;
  }

  /**
   * False, with the restriction message, when the item's lore says "<restriction keyword>: <name>"
   * and the player lacks the permission loreattributes.type.<name>.
   */
  public boolean canUse(Player player, ItemStack item) {
    String prefix = LoreAttributeType.RESTRICTION.getKeyword() + ":";
    for (String line : lore(item)) {
      // A line "<keyword>: mage" requires the permission loreattributes.type.mage.
      if (line.startsWith(prefix) && !player.hasPermission("loreattributes.type." + line.substring(prefix.length()).trim())) {
        player.sendMessage(restrictionMessage);
        return false;
      }
    }
    return true;
  }

  /** Puts the item in the player's inventory, or at the player's feet when that is full. */
  public void giveOrDrop(Player player, ItemStack item) {
    // addItem returns whatever did not fit, and each leftover stack is dropped.
    player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
  }

  /**
   * Takes off every worn piece that the player may not use and puts it in the inventory, or at the
   * player's feet when that is full.
   */
  public void handleArmorRestriction(Player player) {
    ItemStack[] armor = player.getInventory().getArmorContents();
    for (int i = 0; i < armor.length; i++) {
      // An empty slot has no lore, so canUse passes it. A message is sent for each piece taken
      // off.
      if (!canUse(player, armor[i])) {
        giveOrDrop(player, armor[i]);
        armor[i] = null;
      }
    }
    player.getInventory().setArmorContents(armor);
  }

  public boolean isArmor(Material material) { return ArmorListener.armorSlot(material) >= 0; }

  /** One chat line per attribute with what the player's worn and held items add up to. */
  public void displayLoreStats(Player player) {
    for (LoreAttributeType type : LoreAttributeType.values()) {
      String value;
      if (type == LoreAttributeType.RESTRICTION) {
        continue;
      } else if (type == LoreAttributeType.PROTECTION || type == LoreAttributeType.UNBREAKABLE) {
        value = Utils.booleanColored(counted(player, type).stream().anyMatch(item -> has(item, type)));
      } else {
        value = sum(player, type) + (type.isFixed() ? "" : "%");
      }
      if (type == LoreAttributeType.DAMAGE && useRangeOfDamage(player)) {
        int[] range = damageRange(player);
        value += " + " + range[0] + "-" + range[1];
      }
      player.sendMessage(ChatColor.GOLD + Utils.upperFirst(type.getKeyword()) + ": " + ChatColor.YELLOW + value);
    }
  }

  /** Adds an empty gem slot line to the lore of the stack itself. */
  public void addGemSlot(ItemStack item) { Utils.addLore(item, emptyGemSlot); }

  public boolean isGemMaterial(Material material) { return gemMaterials.contains(material.name()); }
  /**
   * The raw lore line must equal the coloured empty-slot text exactly.
   */
  public boolean hasFreeGemSlot(ItemStack item) { return rawLore(item).contains(emptyGemSlot); }
  public boolean hasSocket(ItemStack item) { return getSocketAmount(item) > 0; }

  public int getSocketAmount(ItemStack item) {
    // The prefix includes colour codes, so lines are compared before colours are stripped.
    return (int) rawLore(item).stream().filter(line -> line.startsWith(socketPrefix)).count();
  }

  /** A copy of the item whose first empty gem slot holds the gem's lore. */
  public ItemStack addSocket(ItemStack item, ItemStack gem) {
    ItemStack socketed = item.clone();
    ItemMeta meta = socketed.getItemMeta();
    List<String> lore = meta.getLore();
    // The item must have a free gem slot, because indexOf returns -1 otherwise. The gem's lore
    // lines are joined by spaces into one line.
    lore.set(lore.indexOf(emptyGemSlot), socketPrefix + String.join(" ", gem.getItemMeta().getLore()));
    meta.setLore(lore);
    socketed.setItemMeta(meta);
    return socketed;
  }

  /** Turns the item's number-th filled socket back into an empty gem slot, on the stack itself. */
  public ItemStack removeSocket(ItemStack item, int number) {
    ItemMeta meta = item.getItemMeta();
    List<String> lore = meta.getLore();
    for (int i = 0, socket = 0; i < lore.size(); i++) {
      // Sockets are counted from 1. A number outside 1..count leaves the lore unchanged.
      if (lore.get(i).startsWith(socketPrefix) && ++socket == number) {
        lore.set(i, emptyGemSlot);
      }
    }
    meta.setLore(lore);
    item.setItemMeta(meta);
    return item;
  }

  public Map<UUID, SocketRemover> getGemRemovers() { return gemRemovers; }
  public ItemStack getUnsocketItem() { return unsocketItem; }
  public void setUnsocketItem(ItemStack unsocketItem) { this.unsocketItem = unsocketItem; }
  public String getUnsocketMessage() { return unsocketMessage; }
  public String getUnsocketSuccess() { return unsocketSuccess; }
  public String getUnsocketCancel() { return unsocketCancel; }
  public String getUnsocketInvalidNumber() { return unsocketInvalidNumber; }
}

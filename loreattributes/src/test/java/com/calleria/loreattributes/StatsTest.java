package com.calleria.loreattributes;

import static org.bukkit.Material.BOW;
import static org.bukkit.Material.DIAMOND_SWORD;
import static org.bukkit.Material.IRON_CHESTPLATE;
import static org.bukkit.Material.IRON_HELMET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Reload, lore stats, health, regen, combat, smite and bane, absorption, passive effects, unbreakable. */
class StatsTest extends ServerTest {

  /**
   * JUnit makes a new test instance per method by default, so each test gets a fresh zombie at the
   * ZOMBIE default of 20 max health.
   */
  final Creature zombie = new Creature(EntityType.ZOMBIE);

  static double maxHealth(LivingEntity entity) {
    return entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
  }

  /**
   * Every hit starts at 4 damage, so the expected values below read as 4 plus or minus the lore
   * bonuses.
   */
  EntityDamageByEntityEvent hit(Entity damager, Entity victim) {
    EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, 4);
    call(hit);
    return hit;
  }

  @Test
  void reloadReadsTheChangedKeywordWithPermissionOnly() throws Exception {
    Path config = folder.toPath().resolve("LoreAttributes/config.yml");
    // Renames the health keyword on disk only; the running plugin sees it after a permitted
    // reload.
    Files.writeString(config, Files.readString(config).replace("keyword: health", "keyword: vitality"));
    wear(item(IRON_CHESTPLATE, "+10 Vitality"));
    run("lar reload");
    // The first reload is refused, so the check below proves the second one read the file.
    assertTrue(saw("You don't have permission!"));

    player.addPermission("loreattributes.reload");
    run("lar reload");
    // 20 default plus 10 from "+10 Vitality"; the lore is capitalised but the keyword is not, so
    // the test expects matching to ignore case.
    assertEquals(30, maxHealth(player));
  }

  @Test
  void loreStatsShowsTheSumsOfWornAndHeldItems() {
    wear(item(IRON_CHESTPLATE, "+10 health", "+5% evasion"));
    wear(item(IRON_HELMET, "+2 health"));
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, ChatColor.RED + "+5 damage", "3-6 damage", "Unbreakable"));
    run("lorestats");
    // Health sums two worn pieces, 10 + 2 = 12; the red colour code must not stop "+5 damage"
    // being read, and the flat bonus and the range are shown apart.
    assertTrue(saw("Health: 12") && saw("Evasion: 5%") && saw("Damage: 5 + 3-6") && saw("Unbreakable: true") && saw("Protected: false"));
  }

  @Test
  void wornHealthRaisesMaxHealthOnJoinCloseAndArmorClick() {
    ItemStack chestplate = item(IRON_CHESTPLATE, "+10 health");
    wear(chestplate);
    call(new PlayerJoinEvent(player));
    assertEquals(30, maxHealth(player));
    player.setHealth(30);

    player.getInventory().setArmorContents(new ItemStack[4]);
    player.closeInventory();
    assertEquals(20, maxHealth(player));
    // Max health drops back to 20, and health falls from 30 to 20 with it.
    assertEquals(20, player.getHealth());

    call(new InventoryClickEvent(player.getOpenInventory(), SlotType.ARMOR, player.getInventory(), 38, InventoryAction.PLACE_ALL));
    wear(chestplate);
    // The armor click is sent before the chestplate is worn, so the plugin has to read the armor
    // later: still 20 after 3 ticks, 30 on the 4th.
    server.tick(3);
    assertEquals(20, maxHealth(player));
    server.tick(1);
    assertEquals(30, maxHealth(player));

    // Armor arrays run boots, leggings, chestplate, helmet, so index 3 is the helmet; a target
    // event is expected to give the zombie 20 + 4 = 24.
    zombie.getEquipment().setArmorContents(new ItemStack[] {null, null, null, item(IRON_HELMET, "+4 health")});
    call(new EntityTargetEvent(zombie));
    assertEquals(24, maxHealth(zombie));
  }

  @Test
  void regenRaisesFoodRegeneration() {
    wear(item(IRON_CHESTPLATE, "+2 regen"));
    EntityRegainHealthEvent regain = new EntityRegainHealthEvent(player, 1, EntityRegainHealthEvent.RegainReason.SATIATED);
    call(regain);
    // The SATIATED regain of 1 gains the +2 regen bonus, giving 3.
    assertEquals(3, regain.getAmount());
  }

  @Test
  void damageAndArmorChangeAMeleeHit() {
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "+5 damage"));
    zombie.getEquipment().setArmorContents(new ItemStack[] {null, null, item(IRON_CHESTPLATE, "+2 armor"), null});
    assertEquals(4 + 5 - 2, hit(player, zombie).getDamage());
    zombie.getEquipment().setArmorContents(new ItemStack[] {null, null, item(IRON_CHESTPLATE, "+20 armor"), null});
    // 4 + 5 - 20 is negative, and the test expects it to stop at 0.
    assertEquals(0, hit(player, zombie).getDamage());
  }

  @Test
  void damageRangeAndCriticalHit() {
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "2-4 damage", "+100% critical chance", "+10 critical damage"));
    // The roll inside 2-4 is random, so 20 hits are checked; a 100% critical chance always adds
    // 10, giving 16 to 18.
    for (int i = 0; i < 20; i++) {
      double damage = hit(player, zombie).getDamage();
      assertTrue(damage >= 4 + 2 + 10 && damage <= 4 + 4 + 10, "damage " + damage);
    }
  }

  @Test
  void evasionCancelsTheHitWithTheDodgeSound() {
    wear(item(IRON_CHESTPLATE, "+100% evasion"));
    EntityDamageByEntityEvent hit = hit(zombie, player);
    assertTrue(hit.isCancelled());
    assertEquals(0, hit.getDamage());
    assertTrue(player.getHeardSounds().contains(Sound.ENTITY_PLAYER_ATTACK_NODAMAGE));
  }

  @Test
  void lifeStealHealsTheAttackerUpToMaxHealth() {
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "+4 life steal"));
    player.setHealth(10);
    hit(player, zombie);
    // 10 + 4 = 14; two more hits would reach 22, but health stops at the max of 20.
    assertEquals(14, player.getHealth());
    hit(player, zombie);
    hit(player, zombie);
    assertEquals(20, player.getHealth());
  }

  @Test
  void arrowsUseTheShootersDamageBonus() {
    player.getInventory().setItemInMainHand(item(BOW, "+3 damage"));
    EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(new Arrow(player), zombie, DamageCause.PROJECTILE, 4);
    call(hit);
    // The arrow carries no lore, so the +3 comes from the shooter's bow: 4 + 3 = 7.
    assertEquals(7, hit.getDamage());
  }

  @Test
  void smiteHitsUndeadAndBaneHitsAndSlowsArthropods() {
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "+2 smite", "+2 bane"));
    assertEquals(4 + 5, hit(player, zombie).getDamage());
    Creature spider = new Creature(EntityType.SPIDER);
    assertEquals(4 + 5, hit(player, spider).getDamage());
    // Only the spider, an arthropod, is expected to get the 40-tick slow.
    assertEquals(40, spider.getPotionEffect(PotionEffectType.SLOW).getDuration());
  }

  @Test
  void absorptionCutsDamageRoundedUpAndAtMostAll() {
    wear(item(IRON_CHESTPLATE, "+25 absorption"));
    EntityDamageEvent damage = new EntityDamageEvent(player, DamageCause.ENTITY_ATTACK, 10);
    call(damage);
    // 25% off 10 leaves 7.5, rounded up to 8; the second wear replaces this chestplate in the same
    // slot.
    assertEquals(8, damage.getDamage());

    wear(item(IRON_CHESTPLATE, "+150 absorption"));
    damage = new EntityDamageEvent(player, DamageCause.ENTITY_ATTACK, 10);
    call(damage);
    assertEquals(0, damage.getDamage());
  }

  @Test
  void passiveEffectLandsOnAPlayerHitByAPlayer() {
    Player victim = new Player("Sam");
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "Passive: poison"));
    // The effect lands by chance, so it hits up to 200 times and stops as soon as poison shows.
    for (int i = 0; i < 200 && victim.getPotionEffect(PotionEffectType.POISON) == null; i++) {
      hit(player, victim);
    }
    assertNotNull(victim.getPotionEffect(PotionEffectType.POISON));
    assertEquals(100, victim.getPotionEffect(PotionEffectType.POISON).getDuration());
  }

  @Test
  void unbreakableLoreMakesTheItemUnbreakableWhenItTakesDamage() {
    player.getInventory().setItemInMainHand(item(DIAMOND_SWORD, "Unbreakable"));
    ItemStack sword = player.getInventory().getItemInMainHand();
    // Holding the sword does not set the flag; only the item damage event below does.
    assertFalse(sword.getItemMeta().isUnbreakable());
    call(new PlayerItemDamageEvent(player, sword));
    assertTrue(sword.getItemMeta().isUnbreakable() && sword.getItemMeta().hasItemFlag(ItemFlag.HIDE_UNBREAKABLE));
  }
}

/*
 * Listens for Bukkit events and applies the lore attributes that LoreManager reads from items.
 * Equipment changes from clicks, interactions, armor equip, inventory open and close, join,
 * respawn and teleport reapply HP bonuses and armor restrictions, many of them in sync tasks
 * delayed four ticks so the change is in place first. Damage passes through handlers in priority
 * order: modifyEntityDamage at LOWEST, the passive-effect roll at NORMAL, the weapon check at
 * HIGHEST and the defense scaling at MONITOR. Gems are socketed by cursor swaps or by the
 * SchedulerTask anvil poller, and unsocketed through a chat reply keyed in LoreManager's
 * gem-remover map.
 */
package com.calleria.loreattributes;

import com.calleria.loreattributes.armorequip.ArmorEquipEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

import static org.bukkit.Material.*;

public class LoreEvents implements Listener {

  private LoreManager lm;
  /**
   * The 24 vanilla armor pieces, helmet to boots for each of six tiers; onPlayerInteract uses it
   * to decide when a held item's use should refresh the HP bonus.
   */
  private List<Material> gearMaterial;
  public static HashMap<UUID, List<ItemStack>> map;
  /**
   * Holds items kept through death per player UUID, from applyOnPlayerDeath until
   * applyOnPlayerRespawn gives them back and removes the entry.
   */
  public static HashMap<UUID, List<ItemStack>> respawns;

  public LoreEvents(LoreManager lm) {
    this.lm = lm;
    map = new HashMap<>();
    gearMaterial = new ArrayList<>();
    respawns = new HashMap<>();
    // Each material appears once, so the loop in onPlayerInteract schedules at most one task per
    // click.
    gearMaterial.addAll(Arrays.asList(NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS,
      DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
      IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
      CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
      GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
      LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS));

  }

  /**
   * Armor clicks are acted on after the click, because the inventory does not yet hold the click's
   * result while the event is being handled.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void applyOnInventoryClick(InventoryClickEvent e) {
    if(e.getWhoClicked() instanceof Player) {
      if(!e.getWhoClicked().getInventory().getType().equals(InventoryType.PLAYER)) {
        return;
      }

      BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
      scheduler.scheduleSyncDelayedTask(lm.getPlugin(), new Runnable() {
        @Override
        public void run() {
          // The slot type is read from the stored event object inside the task, so a click on any
          // other slot schedules a task that does nothing.
          if(e.getSlotType() == InventoryType.SlotType.ARMOR) {
            lm.applyHpBonus(e.getWhoClicked());
          }
        }
      }, 4);
    }
  }

  @EventHandler
  public void onPlayerItemDamage(PlayerItemDamageEvent e) {
    if(e.getItem() == null || e.getItem().getItemMeta() == null || e.getItem().getItemMeta().getLore() == null) {
      return;
    }
    // The item is made unbreakable the first time it takes durability damage, with the flag hidden
    // from the tooltip. The event itself is not cancelled, so that first hit still counts.
    if(lm.isUnbreakable(e.getItem()) && !e.getItem().getItemMeta().isUnbreakable()) {
      ItemMeta itemMeta = e.getItem().getItemMeta();
      itemMeta.setUnbreakable(true);
      itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
      e.getItem().setItemMeta(itemMeta);
    }
  }

  @EventHandler
  public void onEntityDamage(EntityDamageByEntityEvent e) {
    // Thorns damage is skipped, so a reflected hit cannot roll for another passive effect.
    if (e.isCancelled() || e.getCause() == EntityDamageEvent.DamageCause.THORNS) {
      return;
    }
    if (e.getEntity() instanceof Player) {
      Player player = (Player) e.getEntity();
      if (e.getDamager() instanceof Player) {
        Player damager = (Player) e.getDamager();
        Random random = new Random();
        if(lm.hasPassiveType(damager.getInventory().getItemInMainHand())) {
          // nextInt(100) returns 0 to 99 and the test accepts 0 to 9, which gives a 10% chance for
          // each hand on its own.
          int chance = random.nextInt(100);
          if (chance <= 9){
            player.addPotionEffect(lm.getPassiveEffect(damager.getInventory().getItemInMainHand()));
          }
        }
        // The off hand rolls separately, so a player holding two passive items can apply both
        // effects in one hit.
        if(lm.offHandItemsEnabled) {
          if (lm.hasPassiveType(damager.getInventory().getItemInOffHand())) {
            int chance = random.nextInt(100);
            if (chance <= 9) {
              player.addPotionEffect(lm.getPassiveEffect(damager.getInventory().getItemInOffHand()));
            }
          }
        }
      }
    }
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent e){
    Player player = e.getPlayer();
    if(e.hasItem()) {
      if(e.getItem().getType().equals(Material.AIR)){
        return;
      }
      // Any click with an item schedules the armor restriction check, because right-clicking armor
      // can equip it straight from the hand.
      if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK
        || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
        lm.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(lm.getPlugin(), new Runnable() {
          @Override
          public void run() {
            lm.handleArmorRestriction(player);
          }
        }, 4L);
        }

      // lm.isArmor is tested first, and then the material must also be in gearMaterial before the
      // HP bonus is refreshed four ticks later.
      if(lm.isArmor(e.getItem().getType())) {
        Material itemType = e.getItem().getType();
        for (Material gear : gearMaterial) {
          if (itemType == gear) {
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(lm.getPlugin(), new Runnable() {
              @Override
              public void run() {
                lm.applyHpBonus(player);
              }
            }, 4L);
          }
        }
      }
    }
  }

  @EventHandler
  public void onArmorEquip(ArmorEquipEvent e){
    Player player = e.getPlayer();
    lm.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(lm.getPlugin(), new Runnable() {
      @Override
      public void run() {
        lm.handleArmorRestriction(player);
      }
    }, 4L);
  }

  /**
   * Opening an anvil adds the player to inAnvil and starts a SchedulerTask that runs every 4 ticks
   * after a 2-tick delay. The task stops itself once onInventoryClose removes the player from
   * inAnvil.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void onInventoryOpen(InventoryOpenEvent e) {
    Player player = (Player) e.getPlayer();
    if(e.getView().getTopInventory().getType().equals(InventoryType.ANVIL)) {
      AnvilInventory inv = (AnvilInventory) e.getView().getTopInventory();
      lm.getPlugin().inAnvil.add(player.getUniqueId());
      SchedulerTask task = new SchedulerTask();
      task.setInventory(inv);
      task.setPlayer(player);
      // The scheduler id is stored in the task so that the task can cancel itself.
      task.setId(Bukkit.getScheduler().scheduleSyncRepeatingTask(lm.getPlugin(), task, 2L, 4L));
    }
    // This runs for every inventory type, not only anvils.
    lm.applyHpBonus(player);
  }

  @EventHandler(priority = EventPriority.HIGH)
  public void onInventoryClose(InventoryCloseEvent e) {
    Player player = (Player) e.getPlayer();
    lm.applyHpBonus(e.getPlayer());
    // Removing the UUID here is what ends the anvil poller, on its next run after the close.
    if(lm.getPlugin().inAnvil.contains(player.getUniqueId())) {
      lm.getPlugin().inAnvil.remove(player.getUniqueId());
    }
  }

  /**
   * Handles two cases. A gem carrying lore, swapped from the cursor onto an item with a free gem
   * slot in the player's inventory, sockets the gem: the result goes to the cursor and the slot is
   * emptied. Taking a socketed result from anvil slot 2 moves it to the cursor and clears the
   * anvil.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void onItemClick(InventoryClickEvent e) {
    if (!(e.getWhoClicked() instanceof Player) || e.getCursor() == null || e.getCurrentItem() == null) {
      return;
    }
    if (e.getClickedInventory().getType().equals(InventoryType.PLAYER)) {
      if (e.getAction().equals(InventoryAction.SWAP_WITH_CURSOR)) {
        if (lm.gemDragDrop && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasLore()) {
          if (lm.isGemMaterial(e.getCursor().getType()) && lm.hasFreeGemSlot(e.getCurrentItem())) {
            // The socketed item goes to the cursor before the slot is emptied, and the gem on the
            // cursor is replaced by it, so neither item is duplicated.
            e.getWhoClicked().setItemOnCursor(lm.addSocket(e.getCurrentItem(), e.getCursor()));
            e.setCurrentItem(new ItemStack(Material.AIR));
            ((Player) e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(), Sound.BLOCK_ANVIL_USE, 1F, 1F);
          }
        }
      }
    } else if (e.getInventory().getType().equals(InventoryType.ANVIL)) {
      // Slot 2 is the anvil's result slot.
      if (e.getSlot() == 2) {
        if (lm.hasSocket(e.getCurrentItem())) {
          e.getWhoClicked().setItemOnCursor(e.getInventory().getItem(2));
          e.getInventory().clear();
        }
      }
    }
  }

  @EventHandler(priority = EventPriority.HIGH)
  public void onPlayerChatEvent(AsyncPlayerChatEvent e) {

    // Only players with a pending gem removal have their chat captured. Everyone else's chat is
    // left untouched.
    if (!lm.getGemRemovers().containsKey(e.getPlayer().getUniqueId())) {
      return;
    }
    Player player = e.getPlayer();
    String message = e.getMessage();
    e.setCancelled(true);
    // Chat arrives off the main thread, so the items are handled on the next tick. A second reply
    // sent before then finds the removal over and is only cancelled.
    Bukkit.getScheduler().scheduleSyncDelayedTask(lm.getPlugin(), () -> {
      if (!lm.getGemRemovers().containsKey(player.getUniqueId())) {
        return;
      }
      ItemStack unsocketItemStored = lm.getGemRemovers().get(player.getUniqueId()).getUnsocketItem();
      int maxSockets = lm.getSocketAmount(unsocketItemStored);

      if (lm.isInteger(message)) {
        // The reply must be a socket number from 1 to getSocketAmount. For example, with 3 sockets
        // a reply of "4" returns both stored items and sends the invalid-number message with
        // %gems_max% replaced by 3.
        if (Integer.parseInt(message) > 0 && Integer.parseInt(message) <= maxSockets) {
          ItemStack newItem = lm.removeSocket(unsocketItemStored, Integer.parseInt(message));

          // If removeSocket gives back an item whose lore matches the stored item's lore, that
          // item is returned and success is reported. Otherwise the original item and the unsocket
          // item are both returned with the cancel message.
          if (unsocketItemStored.getItemMeta().getLore().equals(newItem.getItemMeta().getLore())) {
            lm.giveOrDrop(player, newItem);
            player.updateInventory();
            lm.getGemRemovers().remove(player.getUniqueId());
            player.sendMessage(lm.getUnsocketSuccess());
            return;
          }

          lm.giveOrDrop(player, unsocketItemStored);
          lm.giveOrDrop(player, lm.getGemRemovers().get(player.getUniqueId()).getGemItem());
          player.updateInventory();
          lm.getGemRemovers().remove(player.getUniqueId());
          player.sendMessage(lm.getUnsocketCancel());
        } else {
          lm.giveOrDrop(player, unsocketItemStored);
          lm.giveOrDrop(player, lm.getGemRemovers().get(player.getUniqueId()).getGemItem());
          player.updateInventory();
          lm.getGemRemovers().remove(player.getUniqueId());
          player.sendMessage(lm.getUnsocketInvalidNumber().replace("%gems_max%", maxSockets + ""));
        }
      } else {
        // A reply that is not a number cancels the removal and gives both stored items back. Each
        // branch removes the map entry, so a later message is treated as normal chat.
        lm.giveOrDrop(player, unsocketItemStored);
        lm.giveOrDrop(player, lm.getGemRemovers().get(player.getUniqueId()).getGemItem());
        player.updateInventory();
        lm.getGemRemovers().remove(player.getUniqueId());
        player.sendMessage(lm.getUnsocketCancel());
      }
    }, 0L);
  }

  /**
   * Applies only when some worn armor piece lists the DEFENSE keyword. The defense fraction is
   * capped at 1, and the reduced damage is rounded up. For example, 7 damage at 0.3 defense gives
   * 7 - 2.1 = 4.9, which rounds up to 5. A defense of 1 or more brings the damage to 0.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onDamage(EntityDamageEvent e) {
    if (e.getEntity() instanceof Player) {
      Player player = (Player) e.getEntity();

      List<String> alleffects = new ArrayList<>();
      for (ItemStack armor : player.getInventory().getArmorContents()) {
        alleffects.addAll(lm.getAllEffects(armor));
      }

      if (!alleffects.isEmpty() && alleffects.contains(LoreAttributeType.DEFENSE.getKeyword())) {
        double defense = lm.getDefense(player);
        if (defense >= 1D)
          defense = 1D;
        double damage = e.getDamage() - (e.getDamage() * (defense));
        damage = Math.ceil(damage);
        e.setDamage(damage);
      }
    }
  }

  @EventHandler(priority = EventPriority.MONITOR)
  public void applyOnPlayerJoin(PlayerJoinEvent e) {
    lm.applyHpBonus(e.getPlayer());
  }

  /**
   * Protected items are taken out of the death drops and kept in respawns for the player.
   */
  @EventHandler(priority = EventPriority.HIGH)
  public void applyOnPlayerDeath(PlayerDeathEvent e) {
    // Items are collected first and removed afterwards, because removing from the drop list while
    // iterating over it would break the loop.
    List<ItemStack> kept = new ArrayList<>();
    for (ItemStack drop : e.getDrops()) {
      if (lm.getAllEffects(drop).contains(LoreAttributeType.PROTECTION.getKeyword())) {
        kept.add(drop);
      }
    }
    if (!kept.isEmpty()) {
      e.getDrops().removeAll(kept);
      // A later death before respawn replaces the earlier entry instead of merging with it.
      respawns.put(e.getEntity().getUniqueId(), kept);
    }
  }

  @EventHandler(priority = EventPriority.MONITOR)
  public void applyOnPlayerRespawn(PlayerRespawnEvent e) {
    lm.applyHpBonus(e.getPlayer());
    // Each kept item goes back through addItem, and then the entry is removed so the items are
    // returned only once.
    if(respawns.containsKey(e.getPlayer().getUniqueId())) {
      for(ItemStack item : respawns.get(e.getPlayer().getUniqueId())) {
        e.getPlayer().getInventory().addItem(item);
      }
      respawns.remove(e.getPlayer().getUniqueId());
      return;
    }
  }

  @EventHandler
  public void onPlayerTeleport(PlayerTeleportEvent e) {
    lm.applyHpBonus(e.getPlayer());
  }

  @EventHandler(priority = EventPriority.MONITOR)
  public void applyOnEntityTarget(EntityTargetEvent e) {
    if (!(e.getEntity() instanceof LivingEntity)) {
      return;
    }

    LivingEntity en = (LivingEntity) e.getEntity();
    lm.applyHpBonus(en);
  }

  /**
   * Runs at LOWEST, so the damage is set before the HIGHEST weapon check and the MONITOR defense
   * scaling see it. Armor stands are ignored. For non-player targets hit by a player, bane or
   * smite add 2.5 damage per level; for example, level 2 adds 5.
   */
  @EventHandler(priority = EventPriority.LOWEST)
  public void modifyEntityDamage(EntityDamageByEntityEvent e) {
    if(!e.isCancelled()) {
      if (e.getEntity() instanceof LivingEntity) {
        if (e.getDamager() instanceof Player && !(e.getEntity() instanceof Player)) {
          Player player = ((Player) e.getDamager());
          Entity hurt = e.getEntity();
          if (hurt.getType().equals(EntityType.ARMOR_STAND)) {
            return;
          }
          // Bane applies to spiders, cave spiders, silverfish and endermites. Besides the extra
          // damage, it adds Slowness V (amplifier 4) for 20 × (1 + 0.5 × level) ticks; for
          // example, level 2 gives 40 ticks.
          if (hurt.getType().equals(EntityType.SPIDER) || hurt.getType().equals(EntityType.CAVE_SPIDER) ||
              hurt.getType().equals(EntityType.SILVERFISH) || hurt.getType().equals(EntityType.ENDERMITE)) {
            if (player.getInventory().getItemInMainHand() != null && !player.getInventory().getItemInMainHand().getType().equals(Material.AIR) && player.getInventory().getItemInMainHand().getItemMeta().hasLore()) {
              List<String> allEffects = lm.getAllEffects(player.getInventory().getItemInMainHand());
              if (lm.offHandItemsEnabled) {
                allEffects.addAll(lm.getAllEffects(player.getInventory().getItemInOffHand()));
              }
              if (!allEffects.isEmpty() && allEffects.contains(LoreAttributeType.BANE.getKeyword())) {
                int level = lm.getBaneLevel(player);
                e.setDamage(e.getDamage() + (level * 2.5D));
                Creature slow = (Creature) hurt;
                double time = 20.0D * (1.0D + (level * 0.5D));
                slow.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, (int) time, 4));
              }
            }
          }
          // Smite applies only to skeletons, zombies, withers, zombified piglins and piglins. Its
          // level comes from lm.getSmiteLevel(player).
          if (hurt.getType().equals(EntityType.SKELETON) || hurt.getType().equals(EntityType.ZOMBIE) ||
              hurt.getType().equals(EntityType.WITHER) || hurt.getType().equals(EntityType.ZOMBIFIED_PIGLIN) ||
              hurt.getType().equals(EntityType.PIGLIN)) {
            if (player.getInventory().getItemInMainHand() != null && !player.getInventory().getItemInMainHand().getType().equals(Material.AIR) && player.getInventory().getItemInMainHand().getItemMeta() != null && player.getInventory().getItemInMainHand().getItemMeta().hasLore()) {
              List<String> allEffects = lm.getAllEffects(player.getInventory().getItemInMainHand());
              if (lm.offHandItemsEnabled) {
                if (player.getInventory().getItemInOffHand() != null && !player.getInventory().getItemInOffHand().getType().equals(Material.AIR) && player.getInventory().getItemInOffHand().getItemMeta().hasLore()) {
                  allEffects.addAll(lm.getAllEffects(player.getInventory().getItemInOffHand()));
                }
              }
              if (!allEffects.isEmpty() && allEffects.contains(LoreAttributeType.SMITE.getKeyword())) {
                int level = lm.getSmiteLevel(player);
                e.setDamage(e.getDamage() + (level * 2.5D));
              }
            }
          }
        }
        // A dodge roll is made for every living victim, players included. A dodge sets the damage
        // to 0, cancels the hit and plays the dodge sound to a player victim.
        if (!lm.dodgedAttack((LivingEntity) e.getEntity())) {
          if (e.getDamager() instanceof LivingEntity) {
            LivingEntity damager = (LivingEntity) e.getDamager();
            if (lm.useRangeOfDamage(damager)) {
              // The attacker's damage bonus is added, then the victim's armor bonus is subtracted,
              // with a floor of 0. For example, 6 + 2 - 10 gives 0, not -2.
              e.setDamage(Math.max(0D, (e.getDamage() + lm.getDamageBonus(damager)) - lm.getArmorBonus((LivingEntity) e.getEntity())));
            } else {
              e.setDamage(Math.max(0D, (e.getDamage() + lm.getDamageBonus(damager)) - lm.getArmorBonus((LivingEntity) e.getEntity())));
            }

            // Life steal heals the attacker but never above max health. With 18 health, 3 steal
            // and 20 max, 21 is not below 20, so health is set to 20.
            if (lm.getLifeSteal(damager) >= 1) {
              if ((damager.getHealth() + lm.getLifeSteal(damager)) < damager.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()) {
                damager.setHealth(damager.getHealth() + lm.getLifeSteal(damager));
              } else {
                damager.setHealth(damager.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
              }
            }
          } else if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            if (arrow.getShooter() != null && arrow.getShooter() instanceof LivingEntity) {
              // For arrows, the shooter's bonuses are used. Life steal is not applied here.
              LivingEntity damager = (LivingEntity) arrow.getShooter();
              if (lm.useRangeOfDamage(damager)) {
                e.setDamage(Math.max(0D, (e.getDamage() + lm.getDamageBonus(damager)) - lm.getArmorBonus((LivingEntity) e.getEntity())));
              } else {
                e.setDamage(Math.max(0D, (e.getDamage() + lm.getDamageBonus(damager)) - lm.getArmorBonus((LivingEntity) e.getEntity())));
              }
            }
          }

        } else {
          e.setDamage(0D);
          e.setCancelled(true);
          if (e.getEntity().getType().equals(EntityType.PLAYER)) {
            ((Player) e.getEntity()).playSound(e.getEntity().getLocation(), lm.dodgeSound, 1F, 1F);
          }
        }
      }
    }

  }

  /**
   * Only regeneration from a full hunger bar gets the bonus. A negative bonus can bring the amount
   * to 0 or below, and the regain is then cancelled; for example, 1 + (-1.5) gives -0.5.
   */
  @EventHandler(priority = EventPriority.NORMAL)
    public void applyHealthRegen(EntityRegainHealthEvent e) {
        if (e.isCancelled()) return;

        if (e.getEntity() instanceof Player) {
            if (e.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED) {
                e.setAmount(e.getAmount() + lm.getRegenBonus((LivingEntity) e.getEntity()));
                if(e.getAmount() <= 0D) e.setCancelled(true);
            }
        }
  }

  @EventHandler
  public void onItemDamage(PlayerItemDamageEvent e){
    if (e.isCancelled()){
      return;
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void checkBowRestriction(EntityShootBowEvent e) {
    if (!(e.getEntity() instanceof Player)) {
      return;
    }

    // Cancelling the shot stops bows whose lore restrictions the player does not meet.
    if (!lm.canUse((Player) e.getEntity(), e.getBow())) {
      e.setCancelled(true);
      return;
    }

  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void checkCraftRestriction(CraftItemEvent e) {
    if (!(e.getWhoClicked() instanceof Player)) {
      return;
    }

    // Each item in the crafting inventory is checked. If the player may not use any one of them,
    // the craft is cancelled.
    for (ItemStack i : e.getInventory().getContents()) {
      if(!lm.canUse((Player) e.getWhoClicked(), i)) {
        e.setCancelled(true);
      }
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void checkWeaponRestriction(EntityDamageByEntityEvent e) {
    if (!(e.getDamager() instanceof Player)) {
      return;
    }

    // The hit is cancelled if either the main-hand or the off-hand item is restricted, even when
    // the restricted item is not the one being used.
    if(!lm.canUse((Player) e.getDamager(), ((Player) e.getDamager()).getInventory().getItemInMainHand())
        || !lm.canUse((Player) e.getDamager(), ((Player) e.getDamager()).getInventory().getItemInOffHand())) {
      e.setCancelled(true);
      return;
    }
  }

}

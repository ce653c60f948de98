/*
 * Exercises gem sockets on a test server: the lar gems commands, the configured unsocket item,
 * socketing by dropping a gem on an item or through an anvil, and unsocketing by answering a chat
 * prompt. Before each test, lm is set to the plugin's LoreManager, and most tests start from a
 * diamond sword with one empty gem slot. The gem is an emerald whose only lore line carries the
 * damage that the socketed item then shows.
 */
package com.calleria.loreattributes;

import static org.bukkit.Material.DIAMOND_SWORD;
import static org.bukkit.Material.EMERALD;
import static org.bukkit.Material.FLINT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calleria.loreattributes.objects.UnsocketItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Gem slots, unsocket item, drag-drop socketing, anvil socketing, unsocketing. */
class GemsTest extends ServerTest {

  /**
   * addSocket joins the gem's lore after the socket prefix, so a socketed item has a line holding
   * "+5 damage", which the damage pattern still finds inside the longer line.
   */
  final ItemStack gem = item(EMERALD, "+5 damage");
  LoreManager lm;

  @BeforeEach
  void manager() {
    lm = plugin.getLoreManager();
  }

  /**
   * addGemSlot changes the stack itself, so the returned sword holds exactly one empty gem slot
   * line.
   */
  ItemStack swordWithSlot() {
    ItemStack sword = new ItemStack(DIAMOND_SWORD);
    lm.addGemSlot(sword);
    return sword;
  }

  /** Opens an anvil holding the two items and lets its polling task run once. */
  AnvilInventory anvil(ItemStack first, ItemStack second) {
    AnvilInventory anvil = (AnvilInventory) Bukkit.createInventory(InventoryType.ANVIL);
    player.openInventory(anvil);
    anvil.setItem(0, first);
    anvil.setItem(1, second);
    server.tick(2);
    return anvil;
  }

  AsyncPlayerChatEvent chat(String message) {
    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, message);
    // The event is returned so a test can check whether the chat line was cancelled or passed
    // through.
    call(chat);
    server.tick(1);
    return chat;
  }

  @Test
  void addSlotAddsEmptyGemSlotsToTheHeldItem() {
    // Without op the permission message comes first; with op but an empty hand the command stops
    // at the held-item check.
    run("lar gems addslot");
    assertTrue(saw("You don't have permission!"));
    player.setOp(true);
    run("lar gems addslot");
    assertTrue(saw("You must be holding an item!"));

    player.getInventory().setItemInMainHand(new ItemStack(DIAMOND_SWORD));
    run("lar gems addslot");
    // A bare addslot adds one slot, "2" adds two and "abc" adds none but reports an invalid
    // number, while a bare "lar gems" shows the usage, so the sword ends with 1 + 2 + 0 = 3 lines.
    run("lar gems addslot 2");
    run("lar gems addslot abc");
    run("lar gems");
    List<String> lore = player.getInventory().getItemInMainHand().getItemMeta().getLore();
    // With colour stripped, distinct leaves a single text, which shows that every added line is an
    // empty gem slot.
    assertEquals(List.of("[Empty Gem Slot]"), lore.stream().map(ChatColor::stripColor).distinct().toList());
    assertEquals(3, lore.size());
    assertTrue(saw("That's not a valid number!") && saw("Wrong usage!"));
  }

  @Test
  void unsocketGemGivesTheConfiguredItem() throws Exception {
    player.setOp(true);
    run("lar gems usg");
    ItemStack given = player.getInventory().getItem(0);
    ItemMeta meta = given.getItemMeta();
    assertEquals(FLINT, given.getType());
    assertEquals("\u00A7dGem Remover", meta.getDisplayName());
    assertEquals(2, meta.getLore().size());
    assertTrue(meta.isUnbreakable() && meta.hasItemFlag(ItemFlag.HIDE_UNBREAKABLE));
    assertTrue(meta.hasEnchant(Enchantment.DURABILITY) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));

    Path config = new File(folder, "LoreAttributes/config.yml").toPath();
    // Inserts "durability: 5" under the unsocket-item key of the written config and reloads it, so
    // a new UnsocketItem is built with damage 5.
    Files.writeString(config, Files.readString(config).replace("unsocket-item:\n", "unsocket-item:\n  durability: 5\n"));
    plugin.reloadConfig();
    assertEquals(5, ((Damageable) new UnsocketItem(plugin).loadUnsocketItem().getItemMeta()).getDamage());
  }

  @Test
  void droppingAGemOnAnItemWithAFreeSlotSocketsIt() {
    player.getInventory().setItem(5, swordWithSlot());
    player.setItemOnCursor(gem);
    // A SWAP_WITH_CURSOR click on slot 5 while the gem is on the cursor is the drag-drop case;
    // afterwards the slot is empty and the socketed sword is on the cursor.
    call(new InventoryClickEvent(player.getOpenInventory(), SlotType.CONTAINER, player.getInventory(), 5, InventoryAction.SWAP_WITH_CURSOR));

    assertNull(player.getInventory().getItem(5));
    ItemStack socketed = player.getItemOnCursor();
    assertTrue(lm.hasSocket(socketed) && !lm.hasFreeGemSlot(socketed));
    assertTrue(player.getHeardSounds().contains(Sound.BLOCK_ANVIL_USE));
    player.getInventory().setItemInMainHand(socketed);
    // The sum is 5 from the socket line, with no damage range, and a critical chance of 0 never
    // passes roll(0), since nextInt(100) is never below 0.
    assertEquals(5, lm.getDamageBonus(player));
  }

  @Test
  void anvilSocketsTheGemAndTakingTheResultEmptiesIt() {
    // The anvil builds the socketed result in slot 2 and uses up both inputs.
    AnvilInventory anvil = anvil(swordWithSlot(), gem);
    ItemStack result = anvil.getItem(2);
    assertTrue(lm.hasSocket(result));
    assertNull(anvil.getItem(0));
    assertNull(anvil.getItem(1));

    // Taking the result puts it on the cursor and leaves the result slot empty.
    call(new InventoryClickEvent(player.getOpenInventory(), SlotType.RESULT, anvil, 2, InventoryAction.PICKUP_ALL));
    assertEquals(result, player.getItemOnCursor());
    assertNull(anvil.getItem(2));

    // After the anvil is closed, the same inputs produce no result, even after more ticks than the
    // first socketing needed.
    player.closeInventory();
    server.tick(4);
    anvil.setItem(0, swordWithSlot());
    anvil.setItem(1, gem);
    server.tick(8);
    assertNull(anvil.getItem(2));
  }

  @Test
  void unsocketingEmptiesTheSocketThatChatNames() {
    // One filled socket, so the prompt offers numbers from 1 to 1, and the anvil gives way to the
    // player's own crafting view while the answer is awaited.
    ItemStack socketed = lm.addSocket(swordWithSlot(), gem);
    anvil(socketed, lm.getUnsocketItem());
    assertTrue(saw("Type a number from 1 to 1;"));
    assertEquals(InventoryType.CRAFTING, player.getOpenInventory().getTopInventory().getType());

    // The answer is cancelled so it never reaches chat; socket 1 turns back into an empty slot and
    // the unsocket item is used up.
    assertTrue(chat("1").isCancelled());
    ItemStack back = player.getInventory().getItem(0);
    assertTrue(lm.hasFreeGemSlot(back) && !lm.hasSocket(back));
    assertFalse(player.getInventory().contains(lm.getUnsocketItem()));
    assertTrue(saw("The gem has been taken out."));
  }

  @Test
  void unsocketingGivesBothItemsBackOnAnythingElse() {
    ItemStack socketed = lm.addSocket(swordWithSlot(), gem);
    anvil(socketed, lm.getUnsocketItem());
    // Any answer that is not a number cancels the removal and gives both the socketed item and the
    // unsocket item back.
    chat("x");
    assertTrue(saw("Gem removal cancelled"));
    assertTrue(player.getInventory().contains(socketed) && player.getInventory().contains(lm.getUnsocketItem()));

    // Clearing first means the checks below only see what the second, out-of-range attempt hands
    // back.
    player.getInventory().clear();
    anvil(socketed, lm.getUnsocketItem());
    // 2 is outside 1 to 1, so the removal fails and both items come back again.
    chat("2");
    assertTrue(saw("That is not a number from 1 to 1;"));
    assertTrue(player.getInventory().contains(socketed) && player.getInventory().contains(lm.getUnsocketItem()));
    // Once no removal is waiting for this player, an ordinary chat line passes through
    // uncancelled.
    assertFalse(chat("hello").isCancelled());
  }
}

// Stand-in for the Bukkit API (not the real API): a player chats; the stand-in fires it on the
// main thread.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
  private final String message;

  public AsyncPlayerChatEvent(Player player, String message) {
    super(player);
    this.message = message;
  }

  public String getMessage() { return message; }
}

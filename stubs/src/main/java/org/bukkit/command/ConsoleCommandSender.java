// Stand-in for the Bukkit API (not the real API): the server console, which holds every
// permission and prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
  private final List<String> messages = new ArrayList<>();

  public void sendMessage(String message) {
    messages.add(message);
    System.out.println(message);
  }

  public boolean hasPermission(String name) { return true; }
  public String getName() { return "CONSOLE"; }
  /** What the console has been sent (stand-in only). */
  public List<String> getMessages() { return messages; }
}

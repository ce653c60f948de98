// Stand-in for the Bukkit API (not the real API): the base of every event. Any event here may be
// cancelled, and the stand-in server delivers events by their type, so it looks up no handler list.
package org.bukkit.event;

public abstract class Event {
  private boolean cancelled;

  public HandlerList getHandlers() { return null; }
  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }
}

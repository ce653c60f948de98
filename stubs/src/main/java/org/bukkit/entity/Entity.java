// Stand-in for the Bukkit API (not the real API): anything in the world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
  private final EntityType type;
  private final UUID uuid = UUID.randomUUID();
  private final Location location = new Location();

  public Entity(EntityType type) { this.type = type; }

  public EntityType getType() { return type; }
  public UUID getUniqueId() { return uuid; }
  public Location getLocation() { return location; }
  public World getWorld() { return Bukkit.getServer().getWorlds().get(0); }
}

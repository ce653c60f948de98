// Stand-in for the Bukkit API (not the real API): the attributes that the project reads.
package org.bukkit.attribute;

public enum Attribute {
  GENERIC_MAX_HEALTH
}

// Stand-in for the Bukkit API (not the real API): a place where a sound is played; the stand-in
// world has no coordinates.
package org.bukkit;

public class Location {
}

// Stand-in for the Bukkit API (not the real API): an entity's attribute, with no modifiers.
package org.bukkit.attribute;

public class AttributeInstance {
  private final double defaultValue;
  private double baseValue;

  public AttributeInstance(double defaultValue) {
    this.defaultValue = defaultValue;
    this.baseValue = defaultValue;
  }

  public double getDefaultValue() { return defaultValue; }
  public void setBaseValue(double value) { baseValue = value; }
  public double getValue() { return baseValue; }
}

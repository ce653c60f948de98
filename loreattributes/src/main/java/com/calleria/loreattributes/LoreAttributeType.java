/*
 * Kinds of lore attribute, each with a boolean flag and a lowercase keyword; DODGE and
 * CRITICAL_CHANCE are the only constants whose flag is false.
 */
package com.calleria.loreattributes;

public enum LoreAttributeType {
    HEALTH(true, "health"),
    REGEN(true, "regen"),
    DAMAGE(true, "damage"),
    DODGE(false, "evasion"),
    CRITICAL_CHANCE(false, "critical chance"),
    CRITICAL_DAMAGE(true, "critical damage"),
    LIFE_STEAL(true, "life steal"),
    ARMOR(true, "armor"),
    RESTRICTION(true, "type"),
    SMITE(true, "smite"),
    BANE(true, "bane"),
    DEFENSE(true, "absorption"),
    PROTECTION(true, "protected"),
    UNBREAKABLE(true, "unbreakable");

    boolean fixed;
    String keyword;

    LoreAttributeType(boolean fixed, String keyword) {
        this.fixed = fixed;
        this.keyword = keyword;
    }

    public boolean isFixed() { return this.fixed; }
    /**
     * Enum constants are shared, so a keyword set here is what every later getKeyword call
     * returns.
     */
    public void setKeyword(String keyword) { this.keyword = keyword; }
    public String getKeyword() { return keyword; }
}

// Stand-in for the Bukkit API (not the real API): the chat colour codes that the project names.
package org.bukkit;

public enum ChatColor {
  DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'),
  GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
  STRIKETHROUGH('m'), ITALIC('o');

  public static final char COLOR_CHAR = '\u00A7';
  private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
  private final char code;

  ChatColor(char code) { this.code = code; }

  @Override
  public String toString() { return "" + COLOR_CHAR + code; }

  /** Turns altColorChar followed by a colour or format code into the section sign and the code. */
  public static String translateAlternateColorCodes(char altColorChar, String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i + 1 < chars.length; i++) {
      if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
        chars[i] = COLOR_CHAR;
        chars[i + 1] = Character.toLowerCase(chars[i + 1]);
      }
    }
    return new String(chars);
  }

  public static String stripColor(String text) {
    return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
  }
}

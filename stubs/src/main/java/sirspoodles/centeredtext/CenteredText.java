// Stand-in for the CenteredText library (not the library itself): sends a chat line padded with
// spaces so that it stands centred in the chat box.
package sirspoodles.centeredtext;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CenteredText {
  /** Half the width of the chat box, in pixels of the chat font. */
  private static final int CENTER_PX = 154;

  public static void sendCenteredMessage(Player player, String message) {
    int width = 0;
    boolean bold = false;
    for (int i = 0; i < message.length(); i++) {
      char c = message.charAt(i);
      if (c == ChatColor.COLOR_CHAR && i + 1 < message.length()) {
        char code = Character.toLowerCase(message.charAt(++i));
        // Bold starts with its code and ends with a colour or a reset.
        bold = code == 'l' || (bold && "0123456789abcdefr".indexOf(code) < 0);
      } else {
        width += glyphWidth(c) + (bold ? 2 : 1);
      }
    }
    int spaces = Math.max(0, (CENTER_PX - width / 2) / (glyphWidth(' ') + 1));
    player.sendMessage(" ".repeat(spaces) + message);
  }

  /** Pixels that a character takes in the chat font, without the gap after it. */
  private static int glyphWidth(char c) {
    if ("!,.:;i|'".indexOf(c) >= 0) {
      return 1;
    } else if ("l`".indexOf(c) >= 0) {
      return 2;
    } else if ("It[] ".indexOf(c) >= 0) {
      return 3;
    } else if ("fk<>(){}\"*".indexOf(c) >= 0) {
      return 4;
    } else if ("@~".indexOf(c) >= 0) {
      return 6;
    }
    return 5;
  }
}

/*
 * Paints the game-over screen over a 10 by 20 cell board whose left edge lies x pixels in: the
 * board covered in the panel's dark grey with the words "Game Over" centred on it.
 */
package tetris;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class GameOver {

    public GameOver(Graphics g, int x, StandartPanel panel) {
        int groesse = panel.getGroesse();
        g.setColor(panel.getDarkgray());
        g.fillRect(x, 0, groesse * 10 + 1, groesse * 20 + 1);
        g.setColor(Color.white);
        g.setFont(new Font("Chiller", Font.BOLD, groesse));
        g.drawString("Game Over", x + (groesse * 10 - g.getFontMetrics().stringWidth("Game Over")) / 2, groesse * 10);
    }
}

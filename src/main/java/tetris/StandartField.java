/*
 * Abstract base of the boards. It holds the occupancy and tile grids, indexed [column][row]: rows
 * 0 to 4 lie hidden above the top, rows 5 to 24 are the 20 visible rows and rows 25 and 26 stay
 * empty below the floor. Subclasses supply reihe, which clears full rows after a block has landed.
 */
package tetris;

import java.awt.Graphics;
import java.awt.Image;

public abstract class StandartField {

    private final StandartPanel panel;
    private boolean[][] field = new boolean[10][27];
    private Image[][] images = new Image[10][27];

    public StandartField(StandartPanel panel) {
        this.panel = panel;
    }

    public abstract void reihe(int i);

    public boolean[][] getField() {
        return field;
    }

    public Image[][] getImages() {
        return images;
    }

    public void setImages(Image[][] images) {
        this.images = images;
    }

    /**
     * Removes the row, moves every row above it down one and brings in an empty row 0.
     */
    public void delateReihe(int reihe) {
        for (int i = reihe; i >= 0; i--) {
            for (int j = 0; j < 10; j++) {
                field[j][i] = i > 0 && field[j][i - 1];
                images[j][i] = i > 0 ? images[j][i - 1] : null;
            }
        }
    }

    /**
     * Paints every filled visible cell, x cells from the panel's left edge.
     */
    public void drawIt(Graphics g, int x) {
        int groesse = panel.getGroesse();
        for (int j = 0; j < 10; j++) {
            for (int i = 5; i < 25; i++) {
                if (field[j][i]) {
                    g.drawImage(images[j][i], (x + j) * groesse, (i - 5) * groesse, groesse, groesse, panel);
                }
            }
        }
    }
}

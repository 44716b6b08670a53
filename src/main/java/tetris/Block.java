/*
 * A falling piece. The random number picks both its shape (I, WL, L, WZ, Z, T, O) and its tile
 * from the panel's images. Positions are board cells (column, row) of the corner of the box the
 * shape turns in; a queued piece waits at (0, 0) until getReady puts it at the top centre, in the
 * hidden rows. The panels move it, test it with out, down and leer and undo what fails.
 */
package tetris;

import java.awt.Graphics;
import java.util.function.Predicate;

public class Block {

    /**
     * Column and row of the four cells of each shape in rotation 0, inside a box of KASTEN cells.
     */
    private static final int[][][] FORMEN = {
        {{1, 0}, {1, 1}, {1, 2}, {1, 3}},   // I
        {{0, 0}, {0, 1}, {1, 1}, {2, 1}},   // WL
        {{2, 0}, {0, 1}, {1, 1}, {2, 1}},   // L
        {{1, 0}, {2, 0}, {0, 1}, {1, 1}},   // WZ
        {{0, 0}, {1, 0}, {1, 1}, {2, 1}},   // Z
        {{1, 0}, {0, 1}, {1, 1}, {2, 1}},   // T
        {{1, 1}, {2, 1}, {1, 2}, {2, 2}}    // O
    };
    private static final int[] KASTEN = {4, 3, 3, 3, 3, 3, 4};

    private final StandartPanel panel;
    private final int zufallszahl = (int) (Math.random() * 7);
    private int xPos, yPos, rotation;

    public Block(StandartPanel panel) {
        this.panel = panel;
    }

    public void getReady() {
        xPos = 3;
        yPos = 3;
    }

    /**
     * The board cells of the piece, each as {column, row}, turned clockwise rotation times.
     */
    private int[][] zellen() {
        int[][] zellen = new int[4][];
        for (int k = 0; k < 4; k++) {
            int x = FORMEN[zufallszahl][k][0];
            int y = FORMEN[zufallszahl][k][1];
            for (int r = 0; r < rotation; r++) {
                int tmp = x;
                x = KASTEN[zufallszahl] - 1 - y;
                y = tmp;
            }
            zellen[k] = new int[] {xPos + x, yPos + y};
        }
        return zellen;
    }

    /**
     * True when any of the four cells passes the test.
     */
    private boolean eineZelle(Predicate<int[]> test) {
        for (int[] zelle : zellen()) {
            if (test.test(zelle)) {
                return true;
            }
        }
        return false;
    }

    public boolean out() {
        return eineZelle(zelle -> zelle[0] < 0 || zelle[0] > 9);
    }

    public boolean down() {
        return eineZelle(zelle -> zelle[1] > 24);
    }

    /**
     * True when a cell lies on a filled cell of the field; cells above row 0 lie on nothing.
     */
    public boolean leer(StandartField field) {
        return eineZelle(zelle -> zelle[1] >= 0 && field.getField()[zelle[0]][zelle[1]]);
    }

    /**
     * The piece has moved one row too far: true when its resting place, one row up, reaches into
     * the hidden rows.
     */
    public boolean gameOver() {
        return eineZelle(zelle -> zelle[1] - 1 <= 4);
    }

    /**
     * Writes the piece at its resting place, one row up, into the field and lets the field clear
     * full rows from its lowest row upward; that row is at least 4, so the scan stays on the board.
     */
    public void addBlock(StandartField field) {
        int unten = 4;
        for (int[] zelle : zellen()) {
            int reihe = zelle[1] - 1;
            if (reihe >= 0) {
                field.getField()[zelle[0]][reihe] = true;
                field.getImages()[zelle[0]][reihe] = panel.getImages()[zufallszahl];
            }
            unten = Math.max(unten, reihe);
        }
        field.reihe(unten);
    }

    /**
     * Paints the four cells at (x + column, y + row - 5) cells, so that on a board x cells in the
     * piece lies on its board cells.
     */
    public void drawBlock(Graphics g, double x, double y) {
        int groesse = panel.getGroesse();
        for (int[] zelle : zellen()) {
            g.drawImage(panel.getImages()[zufallszahl], (int) ((x + zelle[0]) * groesse),
                    (int) ((y + zelle[1] - 5) * groesse), groesse, groesse, panel);
        }
    }

    public int getZufallszahl() {
        return zufallszahl;
    }

    public int getXPos() {
        return xPos;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public void addXPos() {
        xPos++;
    }

    public void removeXPos() {
        xPos--;
    }

    public int getYPos() {
        return yPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void addRotation() {
        rotation++;
    }

    public void removeRotation() {
        rotation--;
    }
}

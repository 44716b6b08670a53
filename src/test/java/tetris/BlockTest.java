/*
 * Checks Block on its own against real panels: the cells each of the seven shapes leaves when
 * locked, the clockwise turn, the wall, floor, board and hidden-row tests, and that a falling
 * piece is painted on exactly the pixels its locked cells get. Pieces of a chosen shape come from
 * Swing.stein and are placed by hand with setXPos and setYPos, so no game loop runs.
 */
package tetris;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import tetris.MultiPlayer.MultiPanel;
import tetris.SinglePlayer.SinglePanel;

class BlockTest {

    /** The cells a locked piece leaves on an empty board, as "column,row", moved to 0,0. */
    static Set<String> form(StandartPanel panel, Block b) {
        // A throwaway field whose reihe does nothing, so full rows are never cleared and each call
        // starts from an empty board.
        StandartField feld = new StandartField(panel) {
            public void reihe(int i) {
            }
        };
        // addBlock writes each cell one row above the piece's own cell, so the shape comes out the
        // same wherever yPos stands.
        b.addBlock(feld);
        int minX = 99, minY = 99, n = 0;
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 27; y++) {
                if (feld.getField()[x][y]) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    assertSame(panel.getImages()[b.getZufallszahl()], feld.getImages()[x][y]);
                    n++;
                }
            }
        }
        assertEquals(4, n);
        // The TreeSet keeps the strings in string order, which is the order of the expected lists;
        // for the L, cells 2,0 0,1 1,1 2,1 come out as 0,1 1,1 2,0 2,1.
        Set<String> zellen = new TreeSet<>();
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 27; y++) {
                if (feld.getField()[x][y]) {
                    zellen.add((x - minX) + "," + (y - minY));
                }
            }
        }
        return zellen;
    }

    @Test
    void sevenShapesTurnClockwiseInPlace() throws Exception {
        SinglePanel panel = Swing.edt(() -> new SinglePanel(null, 1));
        // Shapes in the order of the piece numbers 0 to 6, each as form returns it in rotation 0
        // after moving to 0,0.
        String[] formen = {"0,0 0,1 0,2 0,3", "0,0 0,1 1,1 2,1", "0,1 1,1 2,0 2,1", "0,1 1,0 1,1 2,0",
            "0,0 1,0 1,1 2,1", "0,1 1,0 1,1 2,1", "0,0 0,1 1,0 1,1"};
        for (int z = 0; z < 7; z++) {
            Block b = Swing.stein(panel, z);
            // Column 3 and row 10 keep every turned cell of a four-wide box on the board.
            b.setXPos(3);
            b.setYPos(10);
            assertEquals(formen[z], String.join(" ", form(panel, b)));
            for (int r = 1; r < 4; r++) {
                Set<String> gedreht = new TreeSet<>();
                int maxY = 0;
                for (String zelle : form(panel, b)) {
                    maxY = Math.max(maxY, Integer.parseInt(zelle.split(",")[1]));
                }
                // Turns the last shape clockwise by hand, (x, y) to (maxY - y, x), which already
                // starts at 0,0; for the I, 0,0 to 0,3 with maxY 3 becomes 3,0 2,0 1,0 0,0, the
                // row Block's turn gives.
                for (String zelle : form(panel, b)) {
                    String[] xy = zelle.split(",");
                    gedreht.add((maxY - Integer.parseInt(xy[1])) + "," + xy[0]);
                }
                b.addRotation();
                assertEquals(gedreht, form(panel, b), "shape " + z + " rotation " + r);
            }
        }
    }

    @Test
    void wallsFloorBoardAndHiddenRows() throws Exception {
        SinglePanel panel = Swing.edt(() -> new SinglePanel(null, 1));
        StandartField feld = panel.getField();
        Block o = Swing.stein(panel, 6);               // cells in columns 1-2, rows 1-2 of its box
        o.getReady();
        // getReady puts the O's cells at columns 4-5, rows 4-5: inside the walls, above the floor,
        // on an empty board.
        assertFalse(o.out() || o.down() || o.leer(feld));
        o.setXPos(-1);
        assertFalse(o.out());
        // At -2 the O's box column 1 lands on board column -1; at 8 its box column 2 lands on 10.
        o.setXPos(-2);
        assertTrue(o.out());
        o.setXPos(8);
        assertTrue(o.out());
        o.setXPos(3);
        // Row 22 puts the cells in rows 23-24; row 23 pushes the lower pair to 25, past the last
        // board row 24.
        o.setYPos(22);
        assertFalse(o.down());
        o.setYPos(23);
        assertTrue(o.down());

        feld.getField()[5][10] = true;
        // Rows 8-9 miss the filled cell 5,10; one row lower the pair in row 10 hits it.
        o.setYPos(7);
        assertFalse(o.leer(feld));
        o.setYPos(8);
        assertTrue(o.leer(feld));

        // the place one row up from where the tick left it decides: rows 5-6 are in view, 4-5 not
        o.setYPos(5);
        assertFalse(o.gameOver());
        o.setYPos(4);
        assertTrue(o.gameOver());

        // a piece pushed above row 0 neither throws nor counts the rows above the board
        for (int y = 0; y < 27; y++) {
            feld.getField()[4][y] = true;
        }
        // At -3 both rows are negative and skipped; at -2 the lower pair reaches row 0, which is
        // filled in column 4.
        o.setYPos(-3);
        assertFalse(o.leer(feld));
        o.setYPos(-2);
        assertTrue(o.leer(feld));
        o.setYPos(-1);
        // Locking from -1 writes resting rows -1 and 0; only row 0 is kept, and field.reihe gets
        // 4, the least row addBlock passes.
        o.addBlock(feld);
        assertTrue(feld.getField()[5][0]);
        MultiPanel multi = Swing.edt(() -> new MultiPanel(null));
        Block i = Swing.stein(multi, 0);
        i.setYPos(-2);
        i.addBlock(multi.getField());
        assertTrue(multi.getField().getField()[1][0]);
    }

    @Test
    void theFallingPieceIsDrawnOnTheCellsItLocksInto() throws Exception {
        SinglePanel panel = Swing.edt(() -> new SinglePanel(null, 1));
        StandartField feld = panel.getField();
        // The T at column 2, row 12 covers 3,12 and 2,13 to 4,13.
        Block t = Swing.stein(panel, 5);
        t.setXPos(2);
        t.setYPos(12);
        BufferedImage fallend = new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB);
        Graphics g = fallend.getGraphics();
        // drawBlock with x 4 and y 0 paints cell (c, r) at column 4 + c, row r - 5, the spot where
        // drawIt with x 4 paints board cell (c, r).
        t.drawBlock(g, 4, 0);
        // One row lower, addBlock locks one row up, so the field gets exactly the cells just
        // painted.
        t.setYPos(13);
        t.addBlock(feld);
        BufferedImage liegend = new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB);
        feld.drawIt(liegend.getGraphics(), 4);
        int[] a = fallend.getRGB(0, 0, 600, 900, null, 0, 600);
        assertArrayEquals(a, liegend.getRGB(0, 0, 600, 900, null, 0, 600));
        int groesse = panel.getGroesse();
        // Cell 3,13 sits at board column 7 and visible row 8.
        assertTrue(fallend.getRGB((4 + 3) * groesse + 1, (12 + 1 - 5) * groesse + 1) != 0);
    }
}

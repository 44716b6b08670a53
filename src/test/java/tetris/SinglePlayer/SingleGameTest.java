/*
 * Plays the single-player game through SingleFrame and SinglePanel: a whole game from Start
 * through pause, stop, the first landing and game over back to the menu, then the keys, row
 * clearing and scoring, the level and speed step with special rows pushed in, and the points
 * labels. Private members such as blockList and t are read by name through Swing.get, and ticks
 * are run by calling doOnTick or check directly, so no timer is needed.
 */
package tetris.SinglePlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tetris.Block;
import tetris.MenuFrame;
import tetris.Swing;

class SingleGameTest {

    @AfterEach
    void zu() throws Exception {
        Swing.closeAll();
    }

    /**
     * Colour of the pixel at a position counted in cells from the top left, alpha masked off; x.5
     * values sample the middle of a cell.
     */
    static int farbe(BufferedImage bild, double spalte, double reihe, int groesse) {
        return bild.getRGB((int) (spalte * groesse), (int) (reihe * groesse)) & 0xffffff;
    }

    @Test
    void aGameRunsFromStartThroughPauseToGameOverAndBackToTheMenu() throws Exception {
        SingleFrame frame = Swing.edt(() -> new SingleFrame(1040, 813, 2));
        Swing.frame(SingleFrame.class);
        SinglePanel panel = Swing.child(frame, SinglePanel.class);
        List<String> musik = Swing.musik(panel);
        Swing.edt(() -> {
            frame.b1.doClick();
            return null;
        });
        assertEquals("Pause", frame.b1.getText());
        assertTrue(frame.b2.isVisible());
        assertEquals("Stop", frame.b2.getText());
        Swing.edt(() -> {
            frame.b1.doClick();
            assertEquals("Continue", frame.b1.getText());
            assertFalse(panel.getStart());
            frame.b1.doClick();
            assertEquals("Pause", frame.b1.getText());
            return null;
        });
        // loop when the game starts, stop at Pause, loop at Continue.
        assertEquals(Arrays.asList("loop", "stop", "loop"), musik);
        // Stop while paused leaves b1 one listener, so a later Start begins a running game
        Swing.edt(() -> {
            for (JButton b : new JButton[] {frame.b1, frame.b2, frame.b1, frame.b2, frame.b1}) {
                b.doClick();
            }
            assertEquals("Pause", frame.b1.getText());
            assertTrue(panel.getStart());
            return null;
        });

        // the first piece falls a row a tick until it lies on the floor, locked into the board
        int g = panel.getGroesse();
        // Counts the ticks until the first piece locks; it starts in the hidden rows and falls
        // about twenty rows, the count varying with its shape.
        int ticks = Swing.edt(() -> {
            int n = 0;
            for (; Swing.zellen(panel.getField()) == 0; n++) {
                panel.doOnTick();
            }
            return n;
        });
        assertTrue(ticks > 15 && ticks < 25, "ticks " + ticks);
        assertEquals(4, Swing.zellen(panel.getField()));
        BufferedImage bild = Swing.paint(panel);
        int locked = 0, preview = 0;
        for (int x = 0; x < 10; x++) {
            locked += farbe(bild, x + 0.5, 19.5, g) != farbe(bild, 0.5, 10.5, g) ? 1 : 0;
        }
        for (int x = 11; x < 15; x++) {
            for (int y = 7; y < 11; y++) {
                // Columns 11-14, rows 7-10 hold the preview; exactly four of those sixteen cells
                // must differ from the background sampled at column 16, row 8.
                preview += farbe(bild, x + 0.5, y + 0.5, g) != farbe(bild, 16.5, 8.5, g) ? 1 : 0;
            }
        }
        assertTrue(locked >= 1 && locked <= 3, "bottom row cells " + locked);
        assertEquals(4, preview);

        // pieces that keep falling in the middle fill the board up to the top
        Swing.edt(() -> {
            // Capped at 2000 ticks; pieces keep locking near the middle until one comes to rest in
            // the hidden rows.
            for (int i = 0; i < 2000 && !panel.getGameOver(); i++) {
                panel.doOnTick();
            }
            return null;
        });
        assertTrue(panel.getGameOver());
        assertEquals("Start", frame.b1.getText());
        assertFalse(frame.b2.isVisible());
        assertEquals("stop", musik.get(musik.size() - 1));
        // The top-left cell of the board lies under the grey game-over cover.
        assertEquals(0x808080, farbe(Swing.paint(panel), 0.5, 0.5, g));

        Swing.edt(() -> {
            // Start after game over begins a fresh game with an empty board and zero points; Stop
            // ends it and the menu button opens the MenuFrame and disposes this window.
            frame.b1.doClick();
            assertFalse(panel.getGameOver());
            assertEquals(0, Swing.zellen(panel.getField()));
            assertEquals(0, panel.getPoints());
            frame.b2.doClick();
            assertEquals("Start", frame.b1.getText());
            assertFalse(frame.b2.isVisible());
            frame.menu.doClick();
            return null;
        });
        assertEquals("stop", musik.get(musik.size() - 1));
        Swing.frame(MenuFrame.class);
        assertFalse(frame.isDisplayable());
    }

    /**
     * Puts a fresh piece of the given shape, placed by getReady, at the head of blockList; -1
     * keeps the current head. Returns the head either way.
     */
    @SuppressWarnings("unchecked")
    static Block kopf(SinglePanel panel, int zufallszahl) throws Exception {
        LinkedList<Block> blocks = (LinkedList<Block>) Swing.get(panel, "blockList");
        if (zufallszahl >= 0) {
            Block b = Swing.stein(panel, zufallszahl);
            b.getReady();
            blocks.set(0, b);
        }
        return blocks.getFirst();
    }

    @Test
    void keysMoveTurnAndDropThePieceAndSpacePauses() throws Exception {
        SingleFrame frame = Swing.edt(() -> new SingleFrame(1040, 813, 1));
        Swing.frame(SingleFrame.class);
        SinglePanel panel = Swing.child(frame, SinglePanel.class);
        Swing.edt(() -> {
            // The game runs without pressing Start, so keys act on the head piece at once.
            panel.setStart(true);
            Block t = kopf(panel, 5);
            int[][] tasten = {{KeyEvent.VK_LEFT, -1, 0}, {KeyEvent.VK_A, -1, 0}, {KeyEvent.VK_KP_LEFT, -1, 0},
                {KeyEvent.VK_RIGHT, 1, 0}, {KeyEvent.VK_D, 1, 0}, {KeyEvent.VK_KP_RIGHT, 1, 0},
                {KeyEvent.VK_UP, 0, 1}, {KeyEvent.VK_W, 0, 1}, {KeyEvent.VK_KP_UP, 0, 1}};
            for (int[] taste : tasten) {
                int x = t.getXPos(), r = t.getRotation();
                Swing.key(panel, taste[0], true);
                assertEquals(x + taste[1], t.getXPos());
                // Rotation wraps from 3 to 0, hence the modulo.
                assertEquals((r + taste[2]) % 4, t.getRotation());
            }
            // against the right wall the turn from 3 to 0 kicks the T one column left
            for (int i = 0; i < 10; i++) {
                Swing.key(panel, KeyEvent.VK_D, true);
            }
            // The T in rotation 3 uses box columns 0-1, so column 8 puts it on 8-9 and further
            // presses stop there; rotation 0 needs box columns 0-2, 8-10 from column 8, and the
            // kick to 7 fits it on 7-9.
            assertEquals(8, t.getXPos());
            assertEquals(3, t.getRotation());
            Swing.key(panel, KeyEvent.VK_UP, true);
            assertEquals(7, t.getXPos());
            assertEquals(0, t.getRotation());
            // an I standing at the wall has no room to lie down: column and rotation stay
            Block i = kopf(panel, 0);
            for (int k = 0; k < 10; k++) {
                Swing.key(panel, KeyEvent.VK_RIGHT, true);
            }
            assertEquals(8, i.getXPos());
            Swing.key(panel, KeyEvent.VK_UP, true);
            assertEquals(8, i.getXPos());
            assertEquals(0, i.getRotation());

            // fast drop: one row at once, then a point a tick until the key is let go
            for (int taste : new int[] {KeyEvent.VK_DOWN, KeyEvent.VK_S, KeyEvent.VK_KP_DOWN}) {
                int y = i.getYPos(), punkte = panel.getPoints();
                Swing.key(panel, taste, true);
                assertEquals(y + 1, i.getYPos());
                panel.doOnTick();
                assertEquals(punkte + 1, panel.getPoints());
                Swing.key(panel, taste, false);
                panel.doOnTick();
                assertEquals(punkte + 1, panel.getPoints());
            }

            Swing.key(panel, KeyEvent.VK_SPACE, true);
            assertFalse(panel.getStart());
            assertEquals("Continue", frame.b1.getText());
            Swing.key(panel, KeyEvent.VK_SPACE, true);
            assertTrue(panel.getStart());
            assertEquals("Pause", frame.b1.getText());
            return null;
        });
    }

    @Test
    void fullRowsAreClearedAndScoredTimesTheLevel() throws Exception {
        SinglePanel panel = Swing.edt(() -> new SinglePanel(null, 2));
        boolean[][] feld = panel.getField().getField();
        // Rows 23-24 are full but for column 0, row 22 lacks columns 0 and 9, and cell 5,20 sits
        // above them.
        for (int x = 1; x < 10; x++) {
            feld[x][23] = true;
            feld[x][24] = true;
            feld[x][22] = x < 9;
        }
        feld[5][20] = true;
        panel.setLvl(2);
        Block i = kopf(panel, 0);
        i.setXPos(-1);
        i.setYPos(22);                  // one row below the place it locks into, rows 21 to 24
        Swing.edt(() -> {
            // The I's lowest cell is in row 25, past the floor, so check locks it at rows 21-24,
            // completing rows 23 and 24 but not 22.
            panel.check();
            return null;
        });
        // Two rows at level 2 give 200 points, 100 a level.
        assertEquals(200, panel.getPoints());
        assertEquals(2, panel.getLines());
        assertEquals(2, panel.getTmpLines());
        // The rows above drop by two: row 22 with columns 0-8 becomes row 24, the I's cell in row
        // 21 becomes 23, and 5,20 becomes 5,22; 9 + 1 + 1 = 11 cells remain.
        assertTrue(feld[0][24] && feld[8][24] && !feld[9][24]);
        assertTrue(feld[0][23] && !feld[1][23]);
        assertTrue(feld[5][22] && !feld[5][20]);
        assertEquals(11, Swing.zellen(panel.getField()));
    }

    @Test
    void tenRowsRaiseTheLevelAndSpeedAndHardPushesSpecialRowsIn() throws Exception {
        SingleFrame frame = Swing.edt(() -> new SingleFrame(1040, 813, 3));
        SinglePanel panel = Swing.child(frame, SinglePanel.class);
        SingleLogig logig = (SingleLogig) Swing.get(panel, "t");
        SingleField feld = panel.getField();
        Swing.edt(() -> {
            // Twelve rows and ten placed blocks set up one tick that raises the level, keeps 12 -
            // 10 = 2 rows toward the next one and pushes a special row in from below.
            for (int i = 0; i < 12; i++) {
                panel.setLines();
            }
            feld.getField()[0][24] = true;
            panel.SetTmpBlöcke(10);
            Block b = kopf(panel, -1);
            int y = b.getYPos();
            panel.doOnTick();
            assertEquals(2, panel.getLvl());
            // Level 2 in this game sets the timer to 450.
            assertEquals(450, logig.speed);
            assertEquals(2, panel.getTmpLines());
            assertEquals("LVL: 2", frame.lvl.getText());
            assertEquals(0, panel.getTmpBlöcke());
            assertEquals(y, b.getYPos());
            // The cell at 0,24 moves up to 0,23 and the head piece ends the tick on its row; the
            // new bottom row has the special tile in its filled cells and none in its gaps.
            assertTrue(feld.getField()[0][23]);
            for (int x = 0; x < 10; x++) {
                assertSame(feld.getField()[x][24] ? panel.getSpecial() : null, feld.getImages()[x][24]);
            }
            return null;
        });
    }

    @Test
    void labelsShowPointsInThousandsAndMillions() throws Exception {
        SingleFrame frame = Swing.edt(() -> new SingleFrame(1040, 813, 1));
        // Under a thousand the number stands as is, thousands get commas, and millions show two
        // decimals followed by mio.
        String[][] faelle = {{"999", "999"}, {"12005", "12,005"}, {"12345", "12,345"},
            {"1050000", "1.05 mio."}, {"1234567", "1.23 mio."}};
        for (String[] fall : faelle) {
            Swing.edt(() -> {
                frame.update(Integer.parseInt(fall[0]), 7, 3);
                return null;
            });
            assertEquals("Punktzahl: " + fall[1], frame.points.getText());
        }
        assertEquals("Lines: 7", frame.lines.getText());
        assertEquals("LVL: 3", frame.lvl.getText());
    }
}

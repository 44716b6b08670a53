/*
 * Drives the two-player game through MultiFrame and MultiPanel: the shared keyboard, pause and
 * stop, one board running out while the other goes on, rows sent from one board to the other,
 * level-ups that change both timers, and the points labels. Private members such as blockList1,
 * field2, t1 and t2 are read by name through Swing.get, and ticks are run by calling doOnTick1 and
 * doOnTick2 directly instead of waiting for the timers.
 */
package tetris.MultiPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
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
import tetris.Swing;

class MultiGameTest {

    @AfterEach
    void zu() throws Exception {
        Swing.closeAll();
    }

    /**
     * Returns the first piece in the list named blockList1 or blockList2, the piece that player is
     * steering.
     */
    @SuppressWarnings("unchecked")
    static Block kopf(MultiPanel panel, int spieler) throws Exception {
        return ((LinkedList<Block>) Swing.get(panel, "blockList" + spieler)).getFirst();
    }

    @Test
    void twoPlayersPlayOnOneKeyboardUntilOneLoses() throws Exception {
        MultiFrame frame = Swing.edt(() -> new MultiFrame(1040, 813));
        Swing.frame(MultiFrame.class);
        MultiPanel panel = Swing.child(frame, MultiPanel.class);
        MultiField feld2 = (MultiField) Swing.get(panel, "field2");
        // Records the panel's music calls, checked in order once the game is over.
        List<String> musik = Swing.musik(panel);
        Swing.edt(() -> {
            frame.b1.doClick();
            assertEquals("Pause", frame.b1.getText());
            assertEquals("Stop", frame.b2.getText());
            Block a = kopf(panel, 1), b = kopf(panel, 2);
            // Each row is a key, then the expected change of player 1's column, player 1's
            // rotation and player 2's column; player 2 turns only on UP. A, D and W steer player
            // 1, the arrows player 2, and no key may move the other player's piece.
            int[][] tasten = {{KeyEvent.VK_A, -1, 0, 0}, {KeyEvent.VK_D, 1, 0, 0}, {KeyEvent.VK_W, 0, 1, 0},
                {KeyEvent.VK_LEFT, 0, 0, -1}, {KeyEvent.VK_RIGHT, 0, 0, 1}, {KeyEvent.VK_UP, 0, 0, 0}};
            for (int[] taste : tasten) {
                int xa = a.getXPos(), ra = a.getRotation(), xb = b.getXPos(), rb = b.getRotation();
                Swing.key(panel, taste[0], true);
                assertEquals(xa + taste[1], a.getXPos());
                assertEquals(ra + taste[2], a.getRotation());
                assertEquals(xb + taste[3], b.getXPos());
                assertEquals(rb + (taste[0] == KeyEvent.VK_UP ? 1 : 0), b.getRotation());
            }
            // S and DOWN each drop their own player's piece by one row as soon as they are
            // pressed.
            int ya = a.getYPos(), yb = b.getYPos();
            Swing.key(panel, KeyEvent.VK_S, true);
            Swing.key(panel, KeyEvent.VK_DOWN, true);
            assertEquals(ya + 1, a.getYPos());
            assertEquals(yb + 1, b.getYPos());
            Swing.key(panel, KeyEvent.VK_S, false);
            Swing.key(panel, KeyEvent.VK_DOWN, false);
            Swing.key(panel, KeyEvent.VK_SPACE, true);
            assertEquals("Continue", frame.b1.getText());
            Swing.key(panel, KeyEvent.VK_SPACE, true);
            assertEquals("Pause", frame.b1.getText());

            // each board runs by itself: player 1's piece locks on board 1 only
            while (Swing.zellen(panel.getField()) == 0) {
                panel.doOnTick1();
            }
            assertEquals(4, Swing.zellen(panel.getField()));
            assertEquals(0, Swing.zellen(feld2));
            // Capped at 2000 ticks; pieces keep falling on board 2 alone until it fills to the
            // top.
            for (int i = 0; i < 2000 && !panel.getGameOver(); i++) {
                panel.doOnTick2();
            }
            return null;
        });
        assertTrue(panel.getGameOver());
        assertEquals("Start", frame.b1.getText());
        assertFalse(frame.b2.isVisible());
        // loop at Start, stop at Pause, loop at Continue, stop at game over.
        assertEquals(Arrays.asList("loop", "stop", "loop", "stop"), musik);
        int g = panel.getGroesse();
        // Only the board that lost is covered: the pixel half a cell into column 20 must be grey,
        // the one in column 4 must not.
        int grau = 0x808080;
        BufferedImage bild = Swing.paint(panel);
        assertEquals(grau, bild.getRGB(20 * g + g / 2, g / 2) & 0xffffff);
        assertNotEquals(grau, bild.getRGB(4 * g + g / 2, g / 2) & 0xffffff);

        // Stop while paused leaves b1 one listener, so a later Start begins a running game
        Swing.edt(() -> {
            // From Start after game over: Start, Pause, Stop, Start, Stop, Start.
            for (JButton k : new JButton[] {frame.b1, frame.b1, frame.b2, frame.b1, frame.b2, frame.b1}) {
                k.doClick();
            }
            return null;
        });
        assertEquals("Pause", frame.b1.getText());
        assertTrue(panel.getStart());
    }

    @Test
    void clearedRowsScoreAndSendAllButOneToTheOtherBoard() throws Exception {
        MultiPanel panel = Swing.edt(() -> new MultiPanel(null));
        boolean[][] feld1 = panel.getField().getField();
        MultiField feld2 = (MultiField) Swing.get(panel, "field2");
        // Marks one board-2 cell so that rows pushed in from below can be traced by where it ends
        // up.
        feld2.getField()[3][24] = true;
        for (int x = 1; x < 10; x++) {
            feld1[x][22] = true;
            feld1[x][23] = true;
            feld1[x][24] = true;
        }
        panel.setLvl1(2);
        Block i = Swing.stein(panel, 0);
        // Column -1 puts the I's box column 1 on board column 0, and row 22 makes it rest in rows
        // 21-24.
        i.setXPos(-1);
        i.setYPos(22);
        int y2 = kopf(panel, 2).getYPos();
        i.addBlock(panel.getField());
        // Three rows at level 2 give 600 points, 300 a level.
        assertEquals(600, panel.getPoints1());
        assertEquals(3, panel.getLines1());
        // The I's cell in row 21 drops three rows to 24, alone in that row.
        assertTrue(feld1[0][24] && !feld1[1][24]);
        // Three rows cleared send two to board 2: player 2's piece moves up two rows and the
        // marked cell goes from row 24 to 22.
        assertEquals(y2 - 2, kopf(panel, 2).getYPos());
        assertTrue(feld2.getField()[3][22]);
        // The sent rows carry the special tile in every filled cell and leave their gaps with no
        // tile.
        for (int x = 0; x < 10; x++) {
            for (int y = 23; y < 25; y++) {
                assertSame(feld2.getField()[x][y] ? panel.getSpecial() : null, feld2.getImages()[x][y]);
            }
        }

        // one row cleared on board 2 sends nothing back
        for (int x = 0; x < 10; x++) {
            feld2.getField()[x][24] = true;
        }
        int vorher = Swing.zellen(panel.getField());
        // reihe(24) clears the one full row there: 40 points, and a single row sends nothing to
        // board 1.
        feld2.reihe(24);
        assertEquals(1, panel.getLines2());
        assertEquals(40, panel.getPoints2());
        assertEquals(vorher, Swing.zellen(panel.getField()));
    }

    @Test
    void levelUpsSpeedUpTheOtherPlayer() throws Exception {
        MultiFrame frame = Swing.edt(() -> new MultiFrame(1040, 813));
        MultiPanel panel = Swing.child(frame, MultiPanel.class);
        MultiLogig t1 = (MultiLogig) Swing.get(panel, "t1"), t2 = (MultiLogig) Swing.get(panel, "t2");
        Swing.edt(() -> {
            for (int i = 0; i < 10; i++) {
                panel.setLines1();
            }
            // Ten cleared rows take player 1 to level 2 on the next tick; its own timer goes to
            // 500 and player 2's to 400.
            panel.doOnTick1();
            assertEquals(2, panel.getLvl1());
            assertEquals(500, t1.speed);
            assertEquals(400, t2.speed);
            // Player 2 levels by points: 520 gives level 2 and leaves 20 over, so this step costs
            // 500, and player 1's timer then drops to 400.
            panel.setTmpPoints2(520);
            panel.doOnTick2();
            assertEquals(2, panel.getLvl2());
            assertEquals(20, panel.getTmpPoints2());
            assertEquals(400, t1.speed);
            assertEquals("LVL: 2", frame.lvl2.getText());
            return null;
        });
    }

    @Test
    void labelsShowMillionsWithTwoDigits() throws Exception {
        MultiFrame frame = Swing.edt(() -> new MultiFrame(1040, 813));
        MultiPanel panel = Swing.child(frame, MultiPanel.class);
        // Below a million the number gets thousands commas; from a million on it shows millions
        // with two decimals, so 1234567 reads 1.23 mio.
        String[][] faelle = {{"12005", "12,005"}, {"1050000", "1.05 mio."}, {"1234567", "1.23 mio."}};
        for (String[] fall : faelle) {
            Swing.edt(() -> {
                panel.setPoints1(Integer.parseInt(fall[0]));
                frame.update();
                return null;
            });
            assertEquals("Punktzahl: " + fall[1], frame.points1.getText());
        }
    }
}

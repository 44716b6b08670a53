/*
 * Covers the windows around the games: the start window and its click, the main menu's button
 * layout and its two modes, the three difficulty buttons, and the pause on focus loss that the
 * single- and multi-player game windows share. Window events reach the frames through fenster, and
 * Swing.closeAll shuts whatever a test opened after it ends.
 */
package tetris;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tetris.MultiPlayer.MultiFrame;
import tetris.SinglePlayer.SingleFrame;
import tetris.SinglePlayer.SingleMenu;
import tetris.SinglePlayer.SinglePanel;

class StartTest {

    @AfterEach
    void zu() throws Exception {
        Swing.closeAll();
    }

    /**
     * Sends a window event of the given type to the frame, inside Swing.edt.
     */
    private static void fenster(Frame f, int art) throws Exception {
        Swing.edt(() -> {
            f.dispatchEvent(new WindowEvent(f, art));
            return null;
        });
    }

    @Test
    void startWindowShowsItsImageAndAClickOpensTheMenu() throws Exception {
        // main opens the start window; its label is as wide as the 1500-pixel image and fills the
        // frame.
        Tetris.main(new String[0]);
        StartFrame start = Swing.frame(StartFrame.class);
        assertEquals(new Dimension(1500, 100), start.getSize());
        assertEquals(1500, start.label.getIcon().getIconWidth());
        assertEquals(start.getSize(), start.label.getSize());

        // Losing focus hides the label and restoring the window shows it again.
        fenster(start, WindowEvent.WINDOW_DEACTIVATED);
        assertFalse(start.label.isVisible());
        fenster(start, WindowEvent.WINDOW_DEICONIFIED);
        assertTrue(start.label.isVisible());

        Swing.edt(() -> {
            // A click on the start window, here at 700,50, opens the menu and disposes the start
            // window.
            start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_CLICKED, 0, 0, 700, 50, 1, false));
            return null;
        });
        Swing.frame(MenuFrame.class);
        assertFalse(start.isDisplayable());
    }

    @Test
    void menuKeepsItsButtonsInProportionAndOpensBothModes() throws Exception {
        MenuFrame menu = Swing.edt(MenuFrame::new);
        Swing.frame(MenuFrame.class);
        Swing.edt(() -> {
            menu.setSize(800, 600);
            return null;
        });
        JButton single = Swing.button(menu, "SinglePLayer");
        // The layout follows the resize later, so the test polls up to 40 times, 50 ms apart, for
        // the new width.
        for (int i = 0; i < 40 && single.getWidth() != 264; i++) {
            Thread.sleep(50);
        }
        assertEquals(264, single.getWidth());
        assertEquals(150, single.getHeight());
        assertEquals(468, Swing.button(menu, "MultiPlayer").getX());

        Swing.edt(() -> {
            single.doClick();
            return null;
        });
        Swing.frame(SingleMenu.class);
        assertFalse(menu.isDisplayable());

        // A pick disposes the menu, so the second mode needs a new one.
        MenuFrame zweites = Swing.edt(MenuFrame::new);
        Swing.frame(MenuFrame.class);
        Swing.edt(() -> {
            Swing.button(zweites, "MultiPlayer").doClick();
            return null;
        });
        Swing.frame(MultiFrame.class);
        assertFalse(zweites.isDisplayable());
    }

    @Test
    void difficultyButtonsOpenTheirGame() throws Exception {
        String[] knoepfe = {"Easy", "Medium", "Hard"};
        for (int d = 0; d < 3; d++) {
            // A new SingleMenu each round, since a pick disposes it; Swing.closeAll shuts the game
            // before the next round.
            SingleMenu auswahl = Swing.edt(() -> new SingleMenu(1040, 813));
            Swing.frame(SingleMenu.class);
            JButton knopf = Swing.button(auswahl, knoepfe[d]);
            Swing.edt(() -> {
                knopf.doClick();
                return null;
            });
            SingleFrame spiel = Swing.frame(SingleFrame.class);
            assertFalse(auswahl.isDisplayable());
            SinglePanel panel = Swing.child(spiel, SinglePanel.class);
            int g = panel.getGroesse();
            // Easy draws the grid lines over the backdrop; only Hard loads the special tile.
            int gitter = Swing.paint(panel).getRGB(g, g / 2) & 0xffffff;
            assertEquals(d == 0, gitter == 0, knoepfe[d]);
            if (d == 2) {
                assertNotNull(panel.getSpecial());
            } else {
                assertNull(panel.getSpecial());
            }
            Swing.closeAll();
        }
    }

    @Test
    void everyGameWindowPausesOnFocusLossAndContinuesWhenRestored() throws Exception {
        // Runs once with a SingleFrame and once with a MultiFrame, both found through
        // StandartPanel and a button labelled Start.
        for (int i = 0; i < 2; i++) {
            JFrame spiel = i == 0 ? Swing.edt(() -> new SingleFrame(1040, 813, 2)) : Swing.edt(() -> new MultiFrame(1040, 813));
            Swing.frame(spiel.getClass());
            StandartPanel panel = Swing.child(spiel, StandartPanel.class);
            JButton b1 = Swing.button(spiel, "Start");
            Swing.edt(() -> {
                b1.doClick();
                return null;
            });
            assertTrue(panel.getStart());
            // Deactivation pauses and deiconifying resumes, with the button label following each
            // time.
            fenster(spiel, WindowEvent.WINDOW_DEACTIVATED);
            assertFalse(panel.getStart());
            assertEquals("Continue", b1.getText());
            fenster(spiel, WindowEvent.WINDOW_DEICONIFIED);
            assertTrue(panel.getStart());
            assertEquals("Pause", b1.getText());
            // focus lost after a pause leaves b1 one listener, so Pause still pauses; the focus
            // manager drops a second dispatched deactivation, so the frame hears it directly
            Swing.edt(() -> {
                b1.doClick();
                ((StandartFrame) spiel).windowDeactivated(new WindowEvent(spiel, WindowEvent.WINDOW_DEACTIVATED));
                return null;
            });
            // Restoring resumes even though the game was paused by hand before, so the next click
            // on b1 pauses it again.
            fenster(spiel, WindowEvent.WINDOW_DEICONIFIED);
            Swing.edt(() -> {
                b1.doClick();
                return null;
            });
            assertFalse(panel.getStart());
            assertEquals("Continue", b1.getText());
            Swing.closeAll();
        }
    }
}

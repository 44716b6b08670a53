/*
 * Keyboard input for both players on one panel. A and D move player 1's piece (false for left,
 * true for right) and W calls switchBlock1; the left and right arrows and Up do the same for
 * player 2. Holding S or Down makes that player's piece fast until the key is released, and Space
 * goes to pressSpace. The listener needs the panel to have keyboard focus, which MultiFrame
 * requests after each button click.
 */
package tetris.MultiPlayer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MultiKeyReader implements KeyListener {

    private MultiPanel panel;

    MultiKeyReader(MultiPanel panel) {
        // The reader registers itself, so constructing one is all the wiring it needs; a second
        // instance would make every key act twice.
        panel.addKeyListener(this);
        this.panel = panel;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        int taste = e.getKeyCode();
        switch (taste) {

            case KeyEvent.VK_A:
                panel.changePos1(false);
                break;
            case KeyEvent.VK_D:
                panel.changePos1(true);
                break;
            case KeyEvent.VK_W:
                panel.switchBlock1();
                break;

            case KeyEvent.VK_LEFT:
                panel.changePos2(false);
                break;
            case KeyEvent.VK_RIGHT:
                panel.changePos2(true);
                break;
            case KeyEvent.VK_UP:
                panel.switchBlock2();
                break;

            case KeyEvent.VK_SPACE:
                panel.pressSpace();
                break;
            case KeyEvent.VK_DOWN:
                // Fast mode is switched only while the game has started, so holding the key before
                // Start does nothing.
                if (panel.getStart()) {
                    panel.setFast2(true);
                }
                break;
            case KeyEvent.VK_S:
                if (panel.getStart()) {
                    panel.setFast1(true);
                }
                break;
            default:
                break;
        }
    }

    public void keyReleased(KeyEvent e) {
        int taste = e.getKeyCode();
        switch (taste) {
            // Releasing the key restores normal speed, under the same started check as pressing
            // it.
            case KeyEvent.VK_DOWN:
                if (panel.getStart()) {
                    panel.setFast2(false);
                }
                break;
            case KeyEvent.VK_S:
                if (panel.getStart()) {
                    panel.setFast1(false);
                }
                break;
            default:
                break;
        }
    }
}

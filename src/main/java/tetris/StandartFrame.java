/*
 * Abstract base for every window: it sets up a resizable frame with no layout manager and calls
 * the subclass's setButtonsBounds on every resize. It also maps window events onto the subclass's
 * pauseGame and continueGame hooks. Subclasses must place all their components themselves.
 */
package tetris;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

public abstract class StandartFrame extends JFrame implements WindowListener {

    public StandartFrame(int xSize, int ySize) {
        // With a null layout nothing is positioned automatically, so each subclass sets bounds in
        // setButtonsBounds.
        setLayout(null);
        setTitle("Tetris 1.0.0");
        setResizable(true);
        setSize(xSize, ySize);
        addWindowListener(this);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                setButtonsBounds();
            }
        });
    }

    public abstract void setButtonsBounds();

    public abstract void pauseGame();

    public abstract void continueGame();

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        dispose();
        // System.exit ends the JVM, so closing any of these windows quits the whole program, not
        // just this frame.
        System.exit(0);
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
        // Only restoring from the taskbar resumes; reactivating the window does not.
        continueGame();
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
        // Any loss of focus, including a click into another window, pauses.
        pauseGame();
    }
}

/*
 * Test helper: runs code on the Swing thread, finds the program's windows, presses keys, paints a
 * panel into an image, makes pieces of a given shape, counts a board's cells and records what a
 * panel's background music is told to do.
 */
package tetris;

import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Static helpers for Swing tests, most of which do their work through edt. edt queues a task on
 * the event dispatch thread and blocks until it has run. frame polls zeigend until exactly one
 * window of a class is showing. child and button search only the direct children of a JFrame's
 * content pane. get and musik use reflection to reach private fields, and musik installs a
 * recording clip whose returned list grows as the game later plays, loops or stops music.
 */
public final class Swing {

    /**
     * The caller waits in f.get() until the task has run, and any exception the task throws comes
     * back wrapped in an ExecutionException. Calling this from the event dispatch thread would
     * block forever, because the task sits in the queue behind the code that is waiting for it.
     */
    public static <T> T edt(Callable<T> aufgabe) throws Exception {
        FutureTask<T> f = new FutureTask<>(aufgabe);
        SwingUtilities.invokeLater(f);
        return f.get();
    }

    /** The showing windows of that class. */
    private static <T extends Frame> List<T> zeigend(Class<T> art) throws Exception {
        return edt(() -> {
            List<T> l = new ArrayList<>();
            for (Frame f : Frame.getFrames()) {
                if (art.isInstance(f) && f.isShowing()) {
                    l.add(art.cast(f));
                }
            }
            return l;
        });
    }

    /** The one showing window of that class, waited for up to two seconds. */
    public static <T extends Frame> T frame(Class<T> art) throws Exception {
        // Forty tries with 50 ms sleeps make roughly two seconds. A try succeeds only when the
        // count is exactly one, so two showing windows of the class keep it waiting and end in the
        // AssertionError.
        for (int i = 0; i < 40; i++) {
            List<T> gefunden = zeigend(art);
            if (gefunden.size() == 1) {
                Thread.sleep(200);   // lets the window's own focus and resize events pass
                // This empty task returns only after every event queued before it has run, so
                // those pending events have been handled before the window is returned.
                edt(() -> null);
                return gefunden.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no single showing " + art.getSimpleName());
    }

    public static boolean showing(Class<? extends Frame> art) throws Exception {
        return !zeigend(art).isEmpty();
    }

    public static void closeAll() throws Exception {
        edt(() -> {
            for (Frame f : Frame.getFrames()) {
                // Only frames that are still displayable are paused first, but every frame that
                // getFrames returns is disposed, whatever its class.
                if (f instanceof StandartFrame && f.isDisplayable()) {
                    ((StandartFrame) f).pauseGame();
                }
                f.dispose();
            }
            return null;
        });
    }

    /**
     * Returns the first match among the content pane's direct children; nested components are not
     * found. A frame that is not a JFrame fails the cast with a ClassCastException.
     */
    public static <T> T child(Frame frame, Class<T> art) {
        for (Component c : ((javax.swing.JFrame) frame).getContentPane().getComponents()) {
            if (art.isInstance(c)) {
                return art.cast(c);
            }
        }
        throw new AssertionError("no " + art.getSimpleName());
    }

    public static javax.swing.JButton button(Frame frame, String text) {
        for (Component c : ((javax.swing.JFrame) frame).getContentPane().getComponents()) {
            if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText())) {
                return (javax.swing.JButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static void key(Component c, int code, boolean druecken) {
        // The event has time 0 and no modifiers. It is handed straight to each listener on the
        // calling thread, bypassing the event queue and keyboard focus. For example, key(c,
        // KeyEvent.VK_LEFT, true) calls keyPressed once on every registered listener.
        KeyEvent e = new KeyEvent(c, druecken ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            if (druecken) {
                l.keyPressed(e);
            } else {
                l.keyReleased(e);
            }
        }
    }

    public static BufferedImage paint(JComponent c) throws Exception {
        return edt(() -> {
            // The component must already have a size, because a zero width or height makes the
            // BufferedImage constructor throw.
            BufferedImage bild = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = bild.createGraphics();
            c.paint(g);
            g.dispose();
            return bild;
        });
    }

    /** A new piece of that shape, drawn again until it comes. */
    public static Block stein(StandartPanel panel, int zufallszahl) {
        Block b = new Block(panel);
        // Keeps drawing new pieces until the random number matches, so a value that Block never
        // produces makes this loop run forever.
        while (b.getZufallszahl() != zufallszahl) {
            b = new Block(panel);
        }
        return b;
    }

    public static int zellen(StandartField feld) {
        int n = 0;
        for (boolean[] spalte : feld.getField()) {
            for (boolean zelle : spalte) {
                // Adds one for each true cell across all inner arrays, so an empty board gives 0.
                n += zelle ? 1 : 0;
            }
        }
        return n;
    }

    public static Object get(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class and not at its superclasses; a
        // name that is not declared there throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Swaps the clip of the panel's BackgroundMusik for one that writes down each call. */
    public static List<String> musik(StandartPanel panel) throws Exception {
        // The list is returned live and is filled only later, when the panel's music calls play,
        // loop or stop on the swapped clip.
        List<String> aufrufe = new ArrayList<>();
        Object musik = get(panel, "musik");
        Field clip = musik.getClass().getDeclaredField("clip");
        clip.setAccessible(true);
        clip.set(musik, new AudioClip() {
            public void play() {
                aufrufe.add("play");
            }

            public void loop() {
                aufrufe.add("loop");
            }

            public void stop() {
                aufrufe.add("stop");
            }
        });
        return aufrufe;
    }
}

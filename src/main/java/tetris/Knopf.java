/*
 * JButton subclass whose constructors set the label and, optionally, a fixed 100 by 20 pixel
 * position.
 */
package tetris;

import javax.swing.JButton;

public class Knopf extends JButton {

    public Knopf(String name, int x, int y) {
        setLabel(name);
        setBounds(x, y, 100, 20);
    }

    public Knopf(String name) {
        setLabel(name);
    }
}

/*
 * JButton subclass whose constructors set the label and, optionally, a fixed 100 by 20 pixel
 * position.
 */
package tetris;

import javax.swing.JButton;

public class Knuf6pfe extends JButton {

    public Knuf6pfe(String name, int x, int y) {
        setLabel(name);
        setBounds(x, y, 100, 20);
    }

    public Knuf6pfe(String name) {
        setLabel(name);
    }
}

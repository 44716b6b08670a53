/*
 * Start window showing an animated image in a label that covers the frame; its MouseReader opens
 * the main menu on a click. Focus loss hides the label and restoring the window from the taskbar
 * shows it again.
 */
package tetris;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class StartFrame extends StandartFrame {

    JLabel label;
    /**
     * Field initialisers run before the constructor body, so the icon already exists when the
     * label is created. The path is resolved relative to the tetris package.
     */
    URL resource = StartFrame.class.getResource("images/Tetris2.0.gif");
    Icon icon = new ImageIcon(resource);

    MouseReader mouseReader = new MouseReader(this);

    public StartFrame() {
        super(1500, 100);
        label = new JLabel(icon);
        // setButtonsBounds keeps the label covering the frame on every later resize.
        label.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.add(label);
        this.addMouseListener(mouseReader);
        setVisible(true);
    }

    @Override
    public void continueGame() {
        label.setVisible(true);
    }

    @Override
    public void pauseGame() {
        label.setVisible(false);
    }

    @Override
    public void setButtonsBounds() {
        // The resize listener can run before the constructor has created the label.
        if (label != null) {
            label.setBounds(0, 0, this.getWidth(), this.getHeight());
        }
    }

}

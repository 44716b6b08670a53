/*
 * Mouse input of the start window: a click opens the main menu and closes the start window.
 */
package tetris;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MouseReader extends MouseAdapter {

    private final StartFrame frame;

    public MouseReader(StartFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        new MenuFrame();
        frame.dispose();
    }
}

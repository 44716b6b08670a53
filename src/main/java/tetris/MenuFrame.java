/*
 * Main menu window with two buttons, each of which opens a game window at the menu's current size
 * and then disposes the menu. StandartFrame's resize listener calls setButtonsBounds, which keeps
 * both buttons proportional to the frame. The frame runs no game of its own, so the pause and
 * continue hooks are empty.
 */
package tetris;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import tetris.MultiPlayer.MultiFrame;
import tetris.SinglePlayer.SingleMenu;

public class MenuFrame extends StandartFrame {

    private JButton button1;
    private JButton button2;

    public MenuFrame() {

        // Starting size of the frame; button placement comes from setButtonsBounds, not from a
        // layout manager.
        super(1040, 813);

        add(button1 = new JButton("SinglePLayer"));           //Button für 1 Spielsystem
        button1.addActionListener(action1);
        add(button2 = new JButton("MultiPlayer"));            //Button für 2 Spielsystem
        button2.addActionListener(action2);
        setVisible(true);
    }

    @Override
    public void continueGame() {
        
    }

    @Override
    public void pauseGame() {
        
    }

    @Override
    public void setButtonsBounds() {                            //GRÖSSE DER BUTTONS
        // The null checks are needed because the resize listener is registered in the superclass
        // constructor, before these fields are assigned.
        if (button1 != null) {
            // Button 1 is centred on a quarter of the frame width and centred vertically. At 1040
            // by 813: x = 260 - 171.6 = 88, y = (813 - 203.25) * 0.5 = 304, size 343 by 203, font
            // 72.
            button1.setBounds((int) (this.getWidth() * 0.25 - this.getWidth() * 0.33 * 0.5), (int) ((this.getHeight() - (this.getHeight() * 0.25)) * 0.5), (int) (this.getWidth() * 0.33), (int) (this.getHeight() * 0.25));
            button1.setFont(new Font("Chiller", Font.PLAIN, (int) (this.getWidth() * 0.07)));
        }
        if (button2 != null) {
            // Same size as button 1 but centred on three quarters of the width: at width 1040, x =
            // 780 - 171.6 = 608.
            button2.setBounds((int) (this.getWidth() * 0.75 - this.getWidth() * 0.33 * 0.5), (int) ((this.getHeight() - (this.getHeight() * 0.25)) * 0.5), (int) (this.getWidth() * 0.33), (int) (this.getHeight() * 0.25));
            button2.setFont(new Font("Chiller", Font.PLAIN, (int) (this.getWidth() * 0.07)));
        }
    }

    private void exit() {           
        this.dispose();
    }

    ActionListener action1 = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Passing the current size makes the single-player menu open as large as this window
            // was. The menu is disposed only after the new window has been built.
            new SingleMenu(MenuFrame.this.getWidth(), MenuFrame.this.getHeight());
            MenuFrame.this.dispose();
        }
    };

    ActionListener action2 = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Same hand-over as action1, but it opens the two-player window.
            new MultiFrame(MenuFrame.this.getWidth(), MenuFrame.this.getHeight());
            MenuFrame.this.dispose();
        }
    };

}

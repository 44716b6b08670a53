/*
 * Two-player window: it builds a MultiPanel, score labels for both players and Start/Pause, Stop
 * and Menu buttons, and scales them all to the content pane on resize. b1's listener is swapped
 * between aStart and aPause, so the one button cycles through Start, Pause and Continue. b2
 * appears as Stop only while a game is running. update refreshes the six labels from the panel's
 * counters.
 */
package tetris.MultiPlayer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import tetris.Knopf;
import tetris.MenuFrame;
import tetris.StandartFrame;

public class MultiFrame extends StandartFrame {

    private final MultiPanel panel;
    JButton b1, b2, menu;
    JLabel points1, lvl1, lines1, points2, lvl2, lines2;
    Thread tPanel;

    public MultiFrame(int xSize, int ySize) {
        super(xSize, ySize);

        panel = new MultiPanel(this);
        // Under the null layout the preferred size does not position anything; the real bounds
        // come from setButtonsBounds. At the default block size of 40, the preferred size would be
        // 1160 by 810.
        panel.setPreferredSize(new Dimension(panel.getGroesse() * 20 + 360, panel.getGroesse() * 20 + 10));
        points1 = new JLabel("Punktzahl: " + panel.getPoints1());
        lvl1 = new JLabel("LVL: " + panel.getLvl1());
        lines1 = new JLabel("Lines: " + panel.getLines1());

        points2 = new JLabel("Punktzahl: " + panel.getPoints2());
        lvl2 = new JLabel("LVL: " + panel.getLvl2());
        lines2 = new JLabel("Lines: " + panel.getLines2());

        this.add(lvl1);
        this.add(lines1);
        this.add(points1);

        this.add(lvl2);
        this.add(lines2);
        this.add(points2);

        // This initial position is replaced by setButtonsBounds on every resize.
        this.add(b1 = new Knopf("Start", 118 + panel.getGroesse() * 10, 10));
        b1.addActionListener(aStart);

        // b2 is empty and hidden until aStart turns it into the Stop button.
        this.add(b2 = new Knopf("", 118 + panel.getGroesse() * 10, 40));
        b2.setVisible(false);

        this.add(menu = new JButton("Menu"));
        menu.addActionListener(aMenu);

        this.add(panel);

        setVisible(true);
    }

    /**
     * aStart serves as both Start and Continue. The text "Start" means a new game; any other text
     * means resume. It then hands b1 over to aPause and gives focus back to the panel, so the
     * panel's key listener receives keys again after the button click.
     */
    ActionListener aStart = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (b1.getText().equals("Start")) {
                panel.startGame();
                b2.setVisible(true);
                b2.setText("Stop");
                // aStop is added on every fresh start and removed by aStop and endGame, so it is
                // registered once per running game.
                b2.addActionListener(aStop);
            } else {
                panel.continueGame();
            }
            b1.setText("Pause");
            // Removing before adding keeps only one of aStart and aPause on b1; otherwise a single
            // click would run both.
            b1.removeActionListener(aStart);
            b1.addActionListener(aPause);
            panel.requestFocus();
        }
    };

    ActionListener aPause = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            panel.pauseGame();
            b1.setText("Continue");
            b1.removeActionListener(aPause);
            b1.addActionListener(aStart);
            panel.requestFocus();
        }
    };

    /**
     * Ends the game, hides Stop and returns b1 to the Start state, so the next click begins a
     * fresh game.
     */
    ActionListener aStop = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            panel.endGame();
            b2.removeActionListener(aStop);
            b2.setVisible(false);
            b1.setText("Start");
            b1.removeActionListener(aPause);
            b1.removeActionListener(aStart);
            b1.addActionListener(aStart);
        }
    };

    ActionListener aMenu = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The new menu opens at its default size; it does not take over this window's size.
            new MenuFrame();
            MultiFrame.this.dispose();
        }
    };

    /**
     * Formats both scores in the same way: plain below 1000, thousands with a comma and the last
     * three digits padded, and millions with two digits taken from the thousands.
     */
    public void update() {
        String prefix = "Punktzahl: ";

        int millions = panel.getPoints1() / 1000000;
        int thousands = (panel.getPoints1() - millions * 1000000) / 1000;
        int remainder = panel.getPoints1() - (millions * 1000000) - (thousands * 1000);
        if (panel.getPoints1() < 1000) {
            points1.setText(prefix + panel.getPoints1());
        } else if (panel.getPoints1() < 1000000) {
            // Padding keeps three digits after the comma: 12005 gives thousands 12 and remainder
            // 5, shown as 12,005 rather than 12,5.
            if (remainder < 10) {
                points1.setText(prefix + thousands + ",00" + remainder);
            } else if (remainder < 100) {
                points1.setText(prefix + thousands + ",0" + remainder);
            } else {
                points1.setText(prefix + thousands + "," + remainder);
            }
        } else {
            // 1234567 gives millions 1 and thousands 234; 234 / 10 = 23, so the label shows 1.23
            // mio.; below 100 thousands a 0 goes in front, so 1050000 shows 1.05 mio.
            points1.setText(prefix + millions + (thousands < 100 ? ".0" : ".") + thousands / 10 + " mio.");
        }

        millions = panel.getPoints2() / 1000000;
        thousands = (panel.getPoints2() - millions * 1000000) / 1000;
        remainder = panel.getPoints2() - (millions * 1000000) - (thousands * 1000);
        if (panel.getPoints2() < 1000) {
            points2.setText(prefix + panel.getPoints2());
        } else if (panel.getPoints2() < 1000000) {
            if (remainder < 10) {
                points2.setText(prefix + thousands + ",00" + remainder);
            } else if (remainder < 100) {
                points2.setText(prefix + thousands + ",0" + remainder);
            } else {
                points2.setText(prefix + thousands + "," + remainder);
            }
        } else {
            points2.setText(prefix + millions + (thousands < 100 ? ".0" : ".") + thousands / 10 + " mio.");
        }

        lines1.setText("Lines: " + panel.getLines1());
        lvl1.setText("LVL: " + panel.getLvl1());
        lines2.setText("Lines: " + panel.getLines2());
        lvl2.setText("LVL: " + panel.getLvl2());
    }

    /**
     * Same steps as aStop, for callers outside the button.
     */
    public void endGame() {
        panel.endGame();
        b2.removeActionListener(aStop);
        b2.setVisible(false);
        b1.setText("Start");
        b1.removeActionListener(aPause);
        b1.addActionListener(aStart);
    }

    @Override
    public void pauseGame() {
        panel.pauseGame();
        b1.setText("Continue");
        b1.removeActionListener(aPause);
        b1.removeActionListener(aStart);
        b1.addActionListener(aStart);
        panel.requestFocus();
    }

    @Override
    public void continueGame() {
        if (b1.getText().equals("Start")) {
            panel.startGame();
            b2.setVisible(true);
            b2.setText("Stop");
            b2.addActionListener(aStop);
        } else {
            panel.continueGame();
        }
        b1.setText("Pause");
        b1.removeActionListener(aStart);
        b1.addActionListener(aPause);
        panel.requestFocus();
    }

    @Override
    public void setButtonsBounds() {
        // The block size comes from whichever dimension is tighter. A 1024 by 768 pane gives 30.72
        // against 37.6, so the width rule sets 30; a 1600 by 600 pane gives 48 against 29.4, so
        // the height rule sets 600 * 0.05 = 30.
        if (this.getContentPane().getBounds().getWidth() * 0.03 < this.getContentPane().getBounds().getHeight() * 0.049) {
            panel.setGroesse((int) (this.getContentPane().getBounds().getWidth() * 0.03));
        } else {
            panel.setGroesse((int) (this.getContentPane().getBounds().getHeight() * 0.05));
        }

        // The panel fills the content pane. The labels and buttons were added before it, so they
        // are earlier in Swing's z-order and paint on top of it.
        panel.setBounds(0, 0, (int) this.getContentPane().getBounds().getWidth(), (int) this.getContentPane().getBounds().getHeight());

        // Player 1's labels stack at 0.5, 2 and 3.5 blocks down from the top left. Player 2's
        // labels use the same rows at 31 blocks across, with fixed pixel sizes.
        points1.setBounds((int) (panel.getGroesse() * 0.5), (int) (panel.getGroesse() * 0.5), 999, (int) (panel.getGroesse() * 0.7));
        lvl1.setBounds((int) (panel.getGroesse() * 0.5), panel.getGroesse() * 2, 999, (int) (panel.getGroesse() * 0.7));
        lines1.setBounds((int) (panel.getGroesse() * 0.5), (int) (panel.getGroesse() * 3.5), 999, (int) (panel.getGroesse() * 0.7));
        points2.setBounds(31 * panel.getGroesse(), (int) (panel.getGroesse() * 0.5), 200, 20);
        lvl2.setBounds(31 * panel.getGroesse(), panel.getGroesse() * 2, 100, 20);
        lines2.setBounds(31 * panel.getGroesse(), (int) (panel.getGroesse() * 3.5), 200, 20);

        // Menu, b1 and b2 share one column at 15 blocks, each 4 blocks wide and 0.9 blocks high,
        // with fonts at 0.8 of a block. With a block size of 30 they start at x 450.
        menu.setBounds(panel.getGroesse() * 15, (int) (panel.getGroesse() * 0.5), panel.getGroesse() * 4, (int) (panel.getGroesse() * 0.9));
        menu.setFont(new Font("Chiller", Font.PLAIN, (int) (panel.getGroesse() * 0.8)));

        b1.setBounds(panel.getGroesse() * 15, panel.getGroesse() * 2, panel.getGroesse() * 4, (int) (panel.getGroesse() * 0.9));
        b1.setFont(new Font("Chiller", Font.PLAIN, (int) (panel.getGroesse() * 0.8)));

        b2.setBounds(panel.getGroesse() * 15, (int) (panel.getGroesse() * 3.5), panel.getGroesse() * 4, (int) (panel.getGroesse() * 0.9));
        b2.setFont(new Font("Chiller", Font.PLAIN, (int) (panel.getGroesse() * 0.8)));
    }

}

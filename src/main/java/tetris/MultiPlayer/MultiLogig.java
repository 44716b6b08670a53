/*
 * Timer-driven game loop for one player in two-player mode. Each Swing Timer tick moves that
 * player's piece through the panel, applies level-ups from the line and point counters, refreshes
 * the labels, checks the board and repaints. Although the class extends Thread, run only starts
 * the timer, so the ticks run on the Swing event thread. The other methods only change the timer's
 * delay or start and stop it.
 */
package tetris.MultiPlayer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class MultiLogig extends Thread {

    private Timer t;
    MultiPanel panel;
    int speed = 500;

    private boolean getPoints = false;
    private final int player;
    private int pointsBorder;

    public MultiLogig(MultiPanel panel, int player) {
        this.panel = panel;
        this.player = player;
        pointsBorder = 500;
        initTimer();
    }

    /**
     * Every 10 lines raise the level. The counter is reduced by 10 rather than zeroed, so 13 lines
     * leave 3 toward the next level. Player 1's level-ups call setSpeed2.
     */
    public void doOnTick1() {
        panel.setYPos(player);
        if (getPoints) {
            // While fast mode is on, every tick also calls setPoints1 with 0.
            panel.setPoints1(0);
        }
        if (panel.getTmpLines1() >= 10) {
            panel.setLvl1(panel.getLvl1() + 1);
            panel.setSpeed2();
            panel.setTmpLines1(panel.getTmpLines1() - 10);
        }
        // The points threshold starts at 500 and is multiplied by 1.8 after each crossing: 500,
        // 900, 1620. Any surplus carries over to the next level.
        if (panel.getTmpPoints1() >= pointsBorder) {
            panel.setSpeed2();
            panel.setLvl1(panel.getLvl1() + 1);
            panel.setTmpPoints1(panel.getTmpPoints1() - pointsBorder);
            pointsBorder *= 1.8;
        }
        panel.update();
        panel.check1();
        panel.repaint();
    }

    public void doOnTick2() {
        panel.setYPos(player);
        if (getPoints) {
            panel.setPoints2(0);
        }
        if (panel.getTmpLines2() >= 10) {
            panel.setSpeed1();
            panel.setLvl2(panel.getLvl2() + 1);
            panel.setTmpLines2(panel.getTmpLines2() - 10);
        }
        if (panel.getTmpPoints2() >= pointsBorder) {
            panel.setSpeed1();
            panel.setLvl2(panel.getLvl2() + 1);
            panel.setTmpPoints2(panel.getTmpPoints2() - pointsBorder);
            pointsBorder *= 1.8;
        }
        panel.update();
        panel.check2();
        // On player 2's tick both boards are checked.
        panel.check1();
        panel.repaint();
    }

    public void setfast() {
        // A 30 ms delay while fast drop is held.
        t.setDelay(30);
        getPoints = true;
    }

    public void resetSpeed() {
        // Restores the current level's speed, not the initial 500, so speed gained from levels is
        // kept.
        t.setDelay(speed);
        getPoints = false;
    }

    public void run() {
        t.start();
    }

    private void initTimer() {
        // The initial 500 ms delay matches speed; player selects which tick handler runs.
        t = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (player == 1) {
                    doOnTick1();
                } else {
                    doOnTick2();
                }
            }
        });
    }

    public void pause() {
        t.stop();
    }

    public void continueGame() {
        t.start();
    }

    void setSpeed() {
        // Each call cuts the delay by a fifth, truncated to an int: 500, 400, 320, 256.
        speed *= 0.8;
        if (!getPoints) {
            // A held fast drop keeps its 30 ms; resetSpeed applies the new speed on release.
            t.setDelay(speed);
        }
    }

    /**
     * Resets speed and the points threshold for a new game but does not start the timer; run or
     * continueGame does that.
     */
    void initGame() {
        speed = 500;
        t.setDelay(speed);
        pointsBorder = 500;
    }

}

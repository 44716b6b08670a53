/*
 * Playfield for one player in two-player mode, built on StandartField. reihe clears full rows
 * starting from a given row, credits lines and points to this player and sends garbage rows to the
 * opponent. addReihe receives such rows by shifting the grid toward index 0 and filling a row with
 * random special blocks. player, 1 or 2, selects which panel counters and methods are used.
 */
package tetris.MultiPlayer;

import java.awt.Color;
import java.awt.Image;
import java.util.Random;

import tetris.Audio.SoundEffect;
import tetris.StandartField;

public class MultiField extends StandartField {

    private int tmp;

    private boolean[][] field;
    private Color[][] color;
    private Image[][] images;
    private final MultiPanel panel;
    private final int player;
    private Random rand = new Random();

    public MultiField(MultiPanel panel, int player) {
        super(panel);
        this.panel = panel;
        this.player = player;
    }

    /**
     * Checks up to four rows, moving from row i toward 0. When all 10 cells of a row are set, that
     * row is deleted. The i++ and x-- cancel the i-- and x++ that follow, so the same row index is
     * checked again after the deletion without using up one of the four checks.
     */
    public void reihe(int i) {
        field = getField();
        for (int x = 0; x < 4; x++) {
            for (int j = 0; j < 10; j++) {
                if (field[j][i] == true) {
                    if (j == 9) {
                        delateReihe(i);
                        if (player == 1) {
                            panel.setLines1();
                        } else {
                            panel.setLines2();
                        }
                        tmp++;
                        i++;
                        x--;
                    }
                } else {
                    // The first empty cell ends the scan of this row.
                    break;
                }
            }
            i--;
        }
        if (tmp != 0) {
            new SoundEffect();
        }
        // The opponent receives one row fewer than were cleared: clearing 1 row sends 0, clearing
        // 4 rows sends 3.
        if (player == 1 && tmp != 0) {
            panel.setPoints1(tmp);
            panel.addReihe2(--tmp);
        } else if (player == 2 && tmp != 0) {
            panel.setPoints2(tmp);
            panel.addReihe1(--tmp);
        }
        // tmp is a field, so it must be reset to 0 before the next call.
        tmp = 0;
    }

    /**
     * Recurses tmp times. Each level shifts every row one index toward 0, clears row 0 and fills
     * row 24 with special blocks, each column with a 50% chance. It also calls lessYPos once for
     * this player per row added.
     */
    void addReihe(int tmp) {
        images = getImages();
        if (tmp > 0) {
            tmp--;
            addReihe(tmp);
            panel.lessYPos(player);
            field = getField();
            System.out.println("WTF");
            for (int i = 0; i <= 25; i++) {
                for (int j = 0; j < 10; j++) {
                    if (i != 0) {
                        field[j][i] = field[j][i + 1];
                        images[j][i] = images[j][i + 1];
                    } else {
                        field[j][i] = false;
                        images[j][i] = null;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (rand.nextBoolean()) {
                    field[i][24] = true;
                    images[i][24] = panel.getSpecial();
                }
            }
        }
        // The image array is written back even when tmp is 0.
        this.setImages(images);
    }
}

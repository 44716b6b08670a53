/*
 * Entry point: it opens the start window; a click on it opens the main menu, from which single-
 * or two-player mode is chosen.
 */
package tetris;

public class Tetris {

    public static void main(String[] args) {

        new StartFrame(); // Startet das Startfenster.
    }

}

/*
 * Abstract base component for the game panels. It loads the block images once, in the constructor,
 * and holds the block size and the start and game-over flags that frames and game logic read and
 * set. Subclasses supply startGame and setPoints1.
 */
package tetris;

import java.awt.Color;
import java.awt.Image;

import javax.swing.JComponent;

import tetris.Picture.LoadImages;

public abstract class StandartPanel extends JComponent {

    private LoadImages pic;
    
    public StandartPanel(){
        // Every panel builds its own LoadImages, so image access through the getters below always
        // goes to this instance.
        pic = new LoadImages();     //Bilder werden geladen
    }
  
    public abstract void startGame();

    /**
     * Block edge length in pixels. MultiFrame.setButtonsBounds overwrites it on resize and derives
     * all its label and button positions from it.
     */
    private int groesse = 40;       //Blockgröße
    private Color darkgray = new Color(128, 128, 128);
    private boolean start = false;
    /**
     * This field is public and also has a getter and setter; both paths change the same flag.
     */
    public boolean gameOver = false;
    
    public int getGroesse() {
        return groesse;
    }

    public Image[] getImages() {        //Gibt Image-Array mit den Blockbilder für das Feld zurück
        return pic.getImages();
    }

    //GETTER UND SETTER INKLUSIVE BILDER
    public LoadImages getLoadImages() {
        return pic;
    }

    public Image getSpecial() {
        return pic.getSpecial();
    }

    public void loadSpecial() {
        pic.loadSpecial();
    }

    public Image giveBackground() {
        return pic.getBackground();
    }

    public void setGroesse(int groesse) {
        this.groesse = groesse;
    }

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean getGameOver() {
        return gameOver;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public Color getDarkgray() {
        return darkgray;
    }

    public abstract void setPoints1(int i);
}

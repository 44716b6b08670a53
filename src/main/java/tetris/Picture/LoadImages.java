/*
 * Reads the seven block tile images, the board background and an optional special tile from
 * resources stored beside this class, and keeps each one in a field for the getters. The
 * constructor loads the blocks and the background. The special tile is read only when loadSpecial
 * is called, so getSpecial returns null until then. Each loader catches any failure, prints a
 * message and leaves its fields unchanged.
 */
package tetris.Picture;

import java.awt.Image;

import javax.imageio.ImageIO;

public final class LoadImages {
	
	Image blockI;			//shows the shape of a I block
	Image blockWL;			//shows the shape of a WL block
	Image blockL;			//shows the shape of a L block
	Image blockWZ;			//shows the shape of a WZ block
	Image blockZ;			//shows the shape of a Z block
	Image blockT;			//shows the shape of a T block
	Image blockO;			//shows the shape of a O block
	Image background;
	Image special;
	Image[] images;
	
	public LoadImages(){
		loadImages();
		loadBackground();
	}

	public Image[] getImages() {
		return images;
	}
	
	public void loadImages(){
		try{
		blockI = ImageIO.read(getClass().getResource("Lila.png")); //Lila
		blockWL = ImageIO.read(getClass().getResource("Rot.png")); //Rot
		blockL = ImageIO.read(getClass().getResource("blau.png")); //Blau
		blockWZ = ImageIO.read(getClass().getResource("dunkelblau.png")); //Dunkelblau
		blockZ = ImageIO.read(getClass().getResource("gelb.png")); //Gelb
		blockT = ImageIO.read(getClass().getResource("grün.png")); //Grün
		blockO = ImageIO.read(getClass().getResource("orange.png")); //Orange
		
		// The array order fixes each tile's index, from 0 for blockI through 6 for blockO. If any
		// read above fails, the array is never created and getImages returns null.
		images = new Image[7];
		images[0] = blockI;
		images[1] = blockWL;
		images[2] = blockL;
		images[3] = blockWZ;
		images[4] = blockZ;
		images[5] = blockT;
		images[6] = blockO;
		} catch (Exception e) {
			System.out.println("Fehler beim Laden der Bilder");
		}
	}
	
	public void loadBackground(){
		try{
			background = ImageIO.read(getClass().getResource("hintergrund.png"));
		} catch (Exception e) {
			System.out.println("Fehler beim Laden des Hintergrundes");
		}
	}
	
	public Image getBackground(){
		return background;
	}
	
	public void loadSpecial(){
		try{
			special = ImageIO.read(getClass().getResource("SpecialBlock.png"));
		} catch (Exception e) {
			System.out.println("Fehler beim Laden des SpecialBlockes");
		}
	}
	
	public Image getSpecial(){
		return special;
	}
}

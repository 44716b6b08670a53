/*
 * Single-player board that clears full rows and, when asked, pushes a row of random special cells
 * in at the bottom. It works on the occupancy and image grids from StandartField, which are
 * indexed as [column][row] with ten columns.
 */
package tetris.SinglePlayer;

import java.awt.Color;
import java.awt.Image;
import java.util.Random;

import tetris.Audio.SoundEffect;
import tetris.StandartField;

/**
 * Das Spielfeld 
 * @see StandartField
 */

public class SingleField extends StandartField{
	
	public int tmp;
	
	private boolean field[][];		//validates the status of the fields (full or empty)
	private Color color[][];		//Not used
	
	private final SinglePanel panel;		//a reference to the SinglePanel
	
	private Image image[][];
	
	private Random rand;
	
	public SingleField(SinglePanel panel){
		super(panel);
		this.panel = panel;	
		
		rand = new Random();
	}
	
	/**
	 * Tests five rows from row i upward and stops a row's scan at its first empty column. After a
	 * clear, i and x step back so the same row index is tested again. The number of cleared rows
	 * in tmp is scored once, at the end.
	 */
	@Override
	public void reihe(int i){
		field = getField();
		for(int x=0; x<5; x++){
			for(int j=0; j<10; j++){
				if(field[j][i]){
					if(j==9){
						delateReihe(i);
						panel.setLines();
						tmp++;
						i++;
						x--;
					}
				} else {
					j = 10;
				}
			}
			i--;
		}
		if(tmp != 0){
			new SoundEffect();
		}
		panel.setPoints1(tmp);
		tmp = 0;
	}
	
	void addReihe(){
		
		panel.lessYPos();
		
		field = getField();
		image = getImages();
		
		for(int i=0; i<=25; i++){
			for(int j=0; j<10; j++){
				if(i!=0){
					field[j][i] = field[j][i+1];
					image[j][i] = image[j][i+1];
				}else {
					field[j][i] = false;
					image[j][i] = null;
				}
			}
		}
		
		for(int i=0; i<10; i++){
			if(rand.nextBoolean()){
				field[i][24] = true;
				image[i][24] = panel.getSpecial();
			}
		}
		
		setImages(image);
	}

}

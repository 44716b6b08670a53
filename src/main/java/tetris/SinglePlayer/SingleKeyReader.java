/*
 * Turns keyboard input on the single-player panel into game actions. Arrows, WASD and the keypad
 * arrows move the block left or right, rotate it or hold fast drop, and Space toggles pause. The
 * constructor registers the reader on the panel, so creating it is enough to wire it up. Fast drop
 * turns on at key press and off at key release, in both cases only while the game is started.
 */
package tetris.SinglePlayer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * lest die Tastatureingabe des Spielers     
 * @see KeyListener
 */

public class SingleKeyReader implements KeyListener{

	private SinglePanel panel;						//eine Referenz auf das Panel
	
	SingleKeyReader(SinglePanel sPanel){
		sPanel.addKeyListener(this);				//fügt die Tastatureingabe zum Panel sPanel als KeyListener hinzu
		panel = sPanel;
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	
	/**
	 * @see tetris.SinglePlayer.SinglePanel
	 */
	
	@Override
	public void keyPressed(KeyEvent e) {
		
		int taste = e.getKeyCode();
		
		switch(taste){
		
			case KeyEvent.VK_LEFT:							// <
				panel.changePos(false);
				break;
		
			case KeyEvent.VK_RIGHT:							// >
				panel.changePos(true);
				break;
		
			case KeyEvent.VK_UP:							// /\
				panel.switchBlock();
				break;
		
			// Key repeat sends repeated presses while the key is held. setFast ignores them until
			// a release has reset its flag.
			case KeyEvent.VK_DOWN:							// \/
				if(panel.getStart()){
					panel.setFast(true);
				}
				break;
				
			case KeyEvent.VK_W:
				panel.switchBlock();
				break;
				
			case KeyEvent.VK_A:
				panel.changePos(false);
				break;
				
			case KeyEvent.VK_S:
				if(panel.getStart()){
					panel.setFast(true);
				}
				break;
				
			case KeyEvent.VK_D:
				panel.changePos(true);
				break;
		
			case KeyEvent.VK_KP_LEFT:
				panel.changePos(false);
				break;
				
			case KeyEvent.VK_KP_UP:
				panel.switchBlock();
				break;
				
			case KeyEvent.VK_KP_DOWN:
				if(panel.getStart()){
					panel.setFast(true);
				}
				break;
				
			case KeyEvent.VK_KP_RIGHT:
				panel.changePos(true);
				break;
			
			case KeyEvent.VK_SPACE:							// <##> Pause
				panel.pressSpace();
				break;
		}
		
	}

	/**
	 * @see tetris.SinglePlayer.SinglePanel
	 */
	
	@Override
	public void keyReleased(KeyEvent e) {
		
		int taste = e.getKeyCode();
		
		switch(taste){
	
		// If the game was paused before the key was released, getStart is false and the fast delay
		// is left in place.
		case KeyEvent.VK_DOWN:							// \/
			if(panel.getStart()){	
				panel.setFast(false);
			}	
			break;
	
		case KeyEvent.VK_S:
			if(panel.getStart()){	
				panel.setFast(false);
			}
			break;
	
		case KeyEvent.VK_KP_DOWN:
			if(panel.getStart()){	
				panel.setFast(false);
			}
			break;
	
		}		
	}
}

/*
 * Drives the game with a Swing timer. Each tick moves the current block down one row, raises the
 * level and the speed after ten cleared rows, and adds a row on difficulty 3. It then refreshes
 * the labels, repaints the panel and lets the panel check whether the block has landed. Although
 * the class is a Thread, run only starts the timer, so the ticks themselves run on the Swing event
 * thread.
 */
package tetris.SinglePlayer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Die Logig der Weiterführung, gelöscht wird alles in {@link tetris.SinglePlayer.SingleField}
 * @see Thread
 */


public class SingleLogig extends Thread{
	
	long lastTime = System.nanoTime();	//ns
	
	boolean getPoints = false;       
	
	private Timer t;					//ein Timer Event der die doOnTick Funktion im abstand von speed millisec aufruft
	SinglePanel panel;					//a reference to the SinglePanel
	
	int speed = 500;
	int difficulty;
	
	public SingleLogig(SinglePanel panel, int difficulty){
		
		this.difficulty = difficulty;
		
		this.panel = panel;
		initTimer();
	}

	/**
	 * entscheidet, was passieren soll wenn der timer 't' tickt
	 * @see SinglePanel#setYPos()
	 */
	
	public void doOnTick( ) {
		// While fast drop is on, every tick scores one point.
		if(getPoints){
			panel.setPoints1(0);
		}
				
		panel.setYPos();
		
		
		// Each level-up cuts the delay by 10% with the fraction dropped: 500, 450, 405, 364.
		// Subtracting 10 carries any extra rows over to the next level.
		if(panel.getTmpLines() >= 10){
			
			panel.setLvl(panel.getLvl()+1);
			speed = (int) (speed*0.9);
			
			if(!getPoints) t.setDelay(speed);	// a held fast drop keeps its 30 ms until resetSpeed
			panel.setTmpLines(panel.getTmpLines()-10);
		}
		
		if( difficulty == 3 && panel.getTmpBlöcke() >= 10){
			panel.addReihe();
			panel.SetTmpBlöcke(0);
		}
		
		panel.update();
		panel.repaint();
		panel.check();
	}
	
	/**
     * sets the speed of the blockmovement down to 30 millisec
     */
	
	public void setfast(){
		
		t.setDelay(30);
		getPoints = true;
	}
	/**
     * sets the speed back to the previous speedvalue
     */
	
	public void resetSpeed(){
		
		t.setDelay(speed);
		getPoints = false;
	}
	
	/**
     * sets the speed ans ticks per min to default(500 millisec)
     * @see SinglePanel#initGame()
     */
	
	public void initGame(){
		
		speed = 500;
		t.setDelay(speed);
	}
	
	@Override
	/**
	 * starts the timer
	 */
	
	public void run(){
		
		t.start();
		System.out.println("ENDE");
	}

	private void initTimer(){
		
		t = new Timer( 500, new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				doOnTick();
			}

		} );
	}
	
	public void pause(){
		
		t.stop();
	}
	
	public void continueGame(){
		
		t.start();	
	}
}

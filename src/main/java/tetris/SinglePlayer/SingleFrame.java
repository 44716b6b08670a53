/*
 * Single-player window that builds the game panel, the score labels and the Start/Pause, Stop and
 * Menu buttons, and keeps the buttons in step with the game. Button b1 trades its aStart and
 * aPause listeners on each press. Its text ("Start", "Pause" or "Continue") tells the start path
 * whether to begin a new game or resume one. The panel calls update on every tick to refresh the
 * labels. setButtonsBounds places every control using a single cell size taken from the window.
 */
package tetris.SinglePlayer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

import tetris.Knopf;
import tetris.MenuFrame;
import tetris.StandartFrame;

/**
 * 
 * Äußerer Rahmen des Spiels
 * 
 * @see StandartFrame
 *
 */



public class SingleFrame extends StandartFrame {

	private final SinglePanel panel;			//the gamefield
	private int difficulty;			
	
	JButton b1;								//Start / Pause
	JButton b2;								//Stop
	JButton menu;							//Menü
	
	JLabel points;							//die aktuelle Punktzahl
	JLabel lvl;								//der aktuelle Level
	JLabel lines;							//Anzahl der bereits vernichteten Reihen
	JLabel highscore;						//der höchsten aktuelle Highscore
	
	Thread tPanel1;							//nicht benutzt
	
	public SingleFrame(int xSize, int ySize, int difficulty){
		super(xSize,ySize);
		this.difficulty = difficulty;
		panel = new SinglePanel(this, difficulty);
		// The preferred size is ten cells wide plus 200 for the side controls, and twenty cells
		// tall plus 10.
		panel.setPreferredSize(new Dimension(panel.getGroesse()*10+200, panel.getGroesse()*20+10));
	
		points = new JLabel("Punktzahl: "+panel.getPoints());
		lvl = new JLabel("LVL: "+panel.getLvl());
		lines = new JLabel("Lines: "+panel.getLines());
		
		add(lvl);
		add(lines);
		
		add(points);
		add(b1 = new Knopf("Start", panel.getGroesse()*10+50,10));
		b1.addActionListener(aStart);
		
		// b2 stays hidden and has no listener until the first Start gives it the "Stop" text and
		// aStop.
		add(b2 = new Knopf("",panel.getGroesse()*10+50, 40));
		b2.setVisible(false);
		
		add(menu = new JButton("Menu"));
		menu.addActionListener(aMenu);
		
		add(panel);
		
		setVisible(true);
	}
	
	/**
	 * The text "Start" means no game is running, so a fresh game begins and Stop is shown;
	 * otherwise the paused game resumes. Focus goes back to the panel so its key listener keeps
	 * receiving keys.
	 */
	ActionListener aStart = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Start Button
			
			if(b1.getText().equals("Start")){
				panel.startGame();				
				b2.setVisible(true);
				b2.setText("Stop");
				b2.addActionListener(aStop);
			}else{
				panel.continueGame();
			}
			
			b1.setText("Pause");
			b1.removeActionListener(aStart);
			b1.addActionListener(aPause);
			
			panel.requestFocus();
		}
	};
	
	ActionListener aPause = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Pause Button
			
			panel.pauseGame();
			
			b1.setText("Continue");
			b1.removeActionListener(aPause);
			b1.addActionListener(aStart);
			panel.requestFocus();
		}
	};
	
	ActionListener aStop = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Stop Button
			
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

		@Override
		public void actionPerformed(ActionEvent e) {
			// Menu Button
			
			new MenuFrame();
			dispose();
		}
	};
		
	
	 /**
     * Ends the game.
     */
	
	public void endGame(){
				
		// The panel calls this at game over, and it resets the buttons the same way aStop does.
		panel.endGame();
		
		b2.removeActionListener(aStop);
		b2.setVisible(false);
		
		b1.setText("Start");
		b1.removeActionListener(aPause);
		b1.addActionListener(aStart);
		
	}
	
	/**
     * Updates all values.
     * @see SingleLogig#doOnTick()
     */
	
	public void update(int points, int lines, int lvl){
		
		// points splits into millions, thousands and the remainder. Below 1000 the number is
		// shown as it is. Below a million, 12005 gives 12 and 5 and shows "12,005". Above that,
		// the thousands are cut to two digits: 1234567 shows "1.23 mio." and 1050000 shows "1.05
		// mio.".
		String prefix = "Punktzahl: ";
		
		int millions = points/1000000;
		int thousands = (points-millions*1000000)/1000;
		int remainder = points-(millions*1000000)-(thousands*1000);
		
		
		
		if(points < 1000){
			this.points.setText(prefix+points);
		}else if(points < 1000000){
			if(remainder < 10)this.points.setText(prefix+thousands+",00"+remainder);
			else if(remainder < 100) this.points.setText(prefix+thousands+",0"+remainder);
			else this.points.setText(prefix+thousands+","+remainder);
		}else{
			if(thousands < 100) this.points.setText(prefix+millions+".0"+(thousands/10)+" mio.");
			else this.points.setText(prefix+millions+"."+(thousands/10)+" mio.");
		}
		
		this.lines.setText("Lines: "+lines);
		this.lvl.setText("LVL: "+lvl);
		
	}
	
	/**
	 * Does the same button swap as aPause, so pausing with Space leaves b1 reading "Continue".
	 */
	@Override
	public void pauseGame() {
		
		panel.pauseGame();
		
		b1.setText("Continue");
		b1.removeActionListener(aPause);
		b1.removeActionListener(aStart);
		b1.addActionListener(aStart);
		panel.requestFocus();
	}
	
	/**
	 * Mirrors aStart. If b1 still reads "Start", Space begins a new game instead of resuming.
	 */
	@Override
	public void continueGame() {
		
		
		if(b1.getText().equals("Start")){
			panel.startGame();				
			b2.setVisible(true);
			b2.setText("Stop");
			b2.addActionListener(aStop);
		}else{
			panel.continueGame();
		}
		
		b1.setText("Pause");
		b1.removeActionListener(aStart);
		b1.addActionListener(aPause);
		panel.requestFocus();
	}

	@Override
	public void setButtonsBounds() {
		
		// The cell size is 7% of the content width or 5% of its height, whichever is smaller. For
		// example, a 1000 by 800 pane gives min(70, 39.2) and takes the height branch, 800 × 0.05
		// = 40.
		if(getContentPane().getBounds().getWidth()*0.07 <getContentPane().getBounds().getHeight()*0.049){
			panel.setGroesse((int) (getContentPane().getBounds().getWidth()*0.07));
		}else{
			panel.setGroesse((int) (getContentPane().getBounds().getHeight()*0.05));
		}

		panel.setBounds( 0, 0, (int) getContentPane().getBounds().getWidth(), (int) getContentPane().getBounds().getHeight() );
		
		// The controls sit from column 11, one cell right of the ten-column board, stacked one
		// cell apart, with a font 80% of a cell high.
		menu.setBounds(panel.getGroesse()*11, (int)(panel.getGroesse()*0.5), panel.getGroesse()*4, (int)(panel.getGroesse()*0.9));
		menu.setFont(new Font("Chiller",Font.PLAIN,(int)(panel.getGroesse()*0.8)));
		
		b1.setBounds(panel.getGroesse()*11, (int)(panel.getGroesse()*1.5), panel.getGroesse()*4, (int)(panel.getGroesse()*0.9));
		b1.setFont(new Font("Chiller",Font.PLAIN,(int)(panel.getGroesse()*0.8)));
		
		b2.setBounds(panel.getGroesse()*11, (int)(panel.getGroesse()*2.5), panel.getGroesse()*4, (int)(panel.getGroesse()*0.9));
		b2.setFont(new Font("Chiller",Font.PLAIN,(int)(panel.getGroesse()*0.8)));
		
		points.setBounds(panel.getGroesse()*11, panel.getGroesse()*4, 999, (int)(panel.getGroesse()*0.5));
		
		lvl.setBounds(panel.getGroesse()*11, panel.getGroesse()*5, 999, (int)(panel.getGroesse()*0.5));
		
		lines.setBounds(panel.getGroesse()*11, panel.getGroesse()*6, 9999, (int)(panel.getGroesse()*0.5));
		
			}
	
}

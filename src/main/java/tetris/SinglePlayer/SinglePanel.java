/*
 * Main single-player game panel, holding the board, a queue of upcoming blocks, the score, line
 * and level counters, and the SingleLogig timer. Keys from SingleKeyReader and ticks from
 * SingleLogig both act on the first block in blockList, and each move or rotation is undone
 * whenever ok rejects the new position. check locks a landed block into the field and brings in
 * the next one, and the second queued block is drawn as the preview. Start, pause and continue
 * pass between this panel, the frame's buttons and the timer.
 */
package tetris.SinglePlayer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.LinkedList;

import tetris.Audio.BackgroundMusik;
import tetris.Block;
import tetris.GameOver;
import tetris.StandartPanel;

/**
 * Das Panel auf dem das Spiel gezeichnet wird     
 * @see StandartPanel
 */

public class SinglePanel extends StandartPanel{
	
	private String highscore = "";		
	
	private boolean tippedFast = false;
						

	private int tmpLines;
	private int lines;
	private int lvl;
	
	private int points;
	
	private int difficulty;	
		
	/**
	 * Counts blocks locked since the last row was added. On difficulty 3 the logic adds a row when
	 * it reaches ten and then resets it.
	 */
	private int tmpBlöcke;
	
	private LinkedList<Block> blockList = new LinkedList<Block>();			//die nächsten Blöcke
	
	private SingleLogig t;														//ein Thread, um das Spiel durchlaufen zu lassen

	private SingleField field;
	private SingleFrame sFrame;
	private SingleLogig logig;
	private SingleKeyReader keyReader;
	private BackgroundMusik musik = new BackgroundMusik(this);	//läuft, solange das Spiel läuft
	
	public SinglePanel(SingleFrame sFrame , int difficulty){
		
		this.difficulty = difficulty;

		this.sFrame = sFrame;
		
		setFocusable(true);
		
		setBackground(Color.white);
			
		keyReader = new SingleKeyReader(this);
		
		t = new SingleLogig(this, difficulty);
		initGame();
	}
	
	/**
	 * Wird am Spielbeginn ausgeführt 
	 */
	
	private void initGame(){
		if(difficulty == 3){
			loadSpecial();
		}
		
		field = new SingleField(this);
		
		setFocusable(true);			//Keylistener wird damit nur auf das Panel eingelesen
		
		// The queue is filled to three so that the falling block at index 0 and the preview at
		// index 1 both exist for painting.
		blockList = new LinkedList<Block>(); 
		while(blockList.size() < 3){
			addBlockList();
		}
		blockList.getFirst().getReady();
		
		t.initGame();
		
		tmpLines = 0;
		tmpBlöcke = 0;		
		lines = 0;
		lvl = 1;
		points = 0;
	}
		
	

	@Override
	public void paintComponent(Graphics g) {				
		
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
		
		background(g);
				
		field.drawIt(g, 0);
		
		blockList.getFirst().drawBlock(g, 0.0, 0.0);
		blockList.get(1).drawBlock(g, 11.0, 12.0);
		
		if(getGameOver()){								//wenn das Spiel vorbei ist, GameOver anzeigen
			new GameOver(g, 0, this);
		}
	}
	
	private void background(Graphics g){
		
		g.drawImage(getLoadImages().getBackground(), 0, 0, getGroesse()*10+1, getGroesse()*20+1, this);
		
		g.setColor(Color.black);
		if(difficulty == 1){															//wenn Schwierigkeit = easy dann Umrandung um Blöcke zuvor gezeichnet
			for(int i = 0; i<20; i++){
				g.drawRect(0, i*getGroesse(), getGroesse()*10, getGroesse());
			}
			for(int i = 0; i<10 ; i++){
				g.drawRect(i*getGroesse(), 0, getGroesse(), getGroesse()*20);
			}
		}
	}
	
	public void setTmpLines(int tmpLines){
		
		this.tmpLines = tmpLines;
	}
	
	public int getTmpLines(){
		
		return tmpLines;
	}
	
	public void setLines(){
		
		lines++;
		tmpLines++;
	}
	
	public void setFast(boolean fast){
		
		// The first call with true drops the block one row at once and sets the 30 ms delay.
		// Further true calls do nothing until a false call restores the level speed and clears the
		// flag.
		if(!tippedFast){
			tippedFast = true;
			
			if(fast){
				doOnTick();
				t.setfast();
			}
			
		}else if(!fast){
			
			t.resetSpeed();
			tippedFast = false;
		}
	}
	
	public int getLines(){
		
		return lines;
	}
	
  	public void setLvl(int lvl){
		
		this.lvl = lvl;
	}
	
	public int getLvl(){
		
		return lvl;
	}

	@Override
	public void setPoints1(int x){
		
		// x is the number of rows cleared together, and 0 adds a single point. Clears score 40,
		// 100, 300 or 1200 times the level, so three rows on level 2 give 600.
		if(x == 0){
			
			points++;
		}else{
		
			switch(x){
				case 1:
					points += 40*lvl;
					break;
				case 2:
					points += 100*lvl;
					break;
				case 3:
					points += 300*lvl;
					break;
				case 4:
					points += 1200*lvl;
					break;
				default :
					points = x; 
			}
		}
	}
	
	public int getPoints(){
		
		return points;
	}

	public void update(){
		
		sFrame.update(points, lines, lvl);
	}
	
	/**
	 * verändert die horizontale Position des Blocks
     * @param right
     * @see Block#addXPos()
     * @see Block#removeXPos()
     * @see Block#setXPos(int)
     */
	
	public void changePos(boolean right){

		// Moves one column, then moves back if ok rejects the new position.
		if(getStart()){
			
			if(right){

	
				blockList.getFirst().addXPos();

				
				if(!ok()){

					blockList.getFirst().setXPos(blockList.getFirst().getXPos()-1);

				}
			}else{

				
				blockList.getFirst().removeXPos();
				
				if(!ok()){

					blockList.getFirst().addXPos();
				}
				
			}								
		repaint();
		}
	}
	
	/**
	 * dreht den Block
	 * 
     * @see Block#setRotation(int)
     * @see Block#getRotation()
     * @see Block#addRotation()
     * @see Block#removeRotation()
     * @see Block#addXPos()
     * @see Block#setXPos(int)
     */
	
	public void switchBlock(){
				
		if(getStart()){
			
			// Rotation runs from 0 to 3 and wraps around. A rotation that fails ok is retried one
			// column right, then one column left of the start. If all three fail, the column and
			// the rotation are restored.
			if(blockList.getFirst().getRotation() == 3){										//wenn Rotation == 3 dann nur Rotation = 0
				
				blockList.getFirst().setRotation(0);

				if(!ok()){
				
					blockList.getFirst().addXPos();
					
					if(!ok()){
					

							blockList.getFirst().setXPos(blockList.getFirst().getXPos()-2);
					
							if(!ok()){
								
								blockList.getFirst().addXPos();
								blockList.getFirst().setRotation(3);
							}
					}
				}
				
			}else{																								//sonst Rotation++
				
				blockList.getFirst().addRotation();
				
				if(!ok()){

					blockList.getFirst().addXPos();							//Block wird, wenn er nicht ok ist eins nach rechts geschoben!
													
					if(!ok()){
						
						blockList.getFirst().setXPos(blockList.getFirst().getXPos()-2);							
						
						if(!ok()){
							
							blockList.getFirst().addXPos();
							blockList.getFirst().removeRotation();
						}
					}
				}
			}				
		repaint();
		}
	}
	
	void check(){
		
		// After the tick's downward step, a block that fails ok is popped and added to the field.
		// Unless Block.gameOver reports true, the next block is queued and made ready, the row
		// counter goes up and fast drop is cancelled.
		if(!ok()){
								
			if(blockList.getFirst().gameOver()){
				blockList.pop().addBlock(field);
				gameOver();
			}else{				
				blockList.pop().addBlock(field);
										
				addBlockList();
				blockList.getFirst().getReady();
				
				tmpBlöcke++;
				
				t.resetSpeed();				
			}						
		}		
	}
	
	/**
	 * prüft, ob der Block an einer gültigen Position liegt
     * @see Block#out()
     * @see Block#leer
     * @see Block#down()
     */
	
	public boolean ok(){
		
		// Returns true only when out and down are both false and leer(field) is false.
		if(blockList.getFirst().out()){
			return false;
		}else if(!blockList.getFirst().down()){
			if(!blockList.getFirst().leer(field)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Fängt das Spiel an
     */
	
	@Override
	public void startGame() {
		
		setStart(true);
		setGameOver(false);
		
		initGame();
		t.continueGame();
		musik.play();
	}
	
	/**
	 * Beendet das Spiel
     */
	
	public void endGame(){
		
		t.pause();
		setStart(false);
		musik.pause();
	}
	
	/**
	 * pausiert das Spiel
     */
	
	public void pauseGame(){
		
		setStart(false);
		t.pause();
		musik.pause();
	}
	
	/**
	 * führt das Spiel weiter
     * @see SingleLogig#continueGame()
     */
	
	public void continueGame(){
		
		setStart(true);
		t.continueGame();	
		musik.play();
	}

	/**
	 * Lässt den Stein im vertikalen Index fallen
     * @see SinglePanel#check()
     */
	
	public void setYPos(){
		
		blockList.getFirst().setYPos(blockList.getFirst().getYPos()+1);
	}
	
	public void doOnTick(){
		
		t.doOnTick();
	}
	
	private void addBlockList(){
		
		blockList.addLast(getBlock());
			
		try{
			
			// A new block is drawn again when its getZufallszahl matches both previous entries.
			// With fewer than three entries an index lookup throws, and the catch appends another
			// block.
			if(blockList.getLast().getZufallszahl() == blockList.get(blockList.size()-2).getZufallszahl()){
				if(blockList.getLast().getZufallszahl() == blockList.get(blockList.size()-3).getZufallszahl()){
						
					blockList.removeLast();
					addBlockList();
				}
			}
		}catch(Exception e){
			addBlockList();
		}
	}

	public Block getBlock(){
		return new Block(this);
	}
	
	public SingleField getField() {
	
		return field;
	}

	private void gameOver() {
		
		// Lifts the block that is now first in the queue by one row, resets the frame's buttons
		// and sets the flag that makes paintComponent draw the game-over screen.
		blockList.getFirst().setYPos(blockList.getFirst().getYPos()-1);
		
		sFrame.endGame();
		
		setGameOver(true);
		
		setStart(false);
	}

	void addReihe() {
		
		field.addReihe();
	}

	int getTmpBlöcke() {
		return tmpBlöcke;
	}

	void SetTmpBlöcke(int tmpBlöcke) {
		this.tmpBlöcke = tmpBlöcke;
	}

	/**
	 * SingleField.addReihe calls this before moving every row up one index, so the falling block
	 * rises along with the board.
	 */
	void lessYPos() {
		
		blockList.getFirst().setYPos(blockList.getFirst().getYPos()-1);
	}
	
	public String getHighscore(){
		return highscore;
	}

	public void pressSpace() {
		
		// The flag is flipped first, and the frame's continueGame or pauseGame then sets it to the
		// same value again through the panel.
		setStart(!getStart());
		
		if(getStart()){
			sFrame.continueGame();
		}else{
			sFrame.pauseGame();
		}
	}
}

/*
 * Runs a two-player Tetris game on one panel, with a separate field, block queue, MultiLogig
 * timer, score, line count and level for each player. Key input and timer ticks come in through
 * the per-player methods (changePos, switchBlock, setFast, doOnTick), which move the head block of
 * that player's queue and check it with ok1/ok2. When a move fails, check1/check2 either lock the
 * block into the field and pull the next one, or end the game. The shared start and game-over
 * flags from StandartPanel gate input and drawing, and pause or continue both timers together.
 */
package tetris.MultiPlayer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.LinkedList;

import tetris.Audio.BackgroundMusik;
import tetris.Block;
import tetris.GameOver;
import tetris.StandartField;
import tetris.StandartPanel;

public class MultiPanel extends StandartPanel {

	/**
	 * Each tmp counter grows alongside its total but has its own setter, so callers can reset it
	 * separately from the running total.
	 */
	private int tmpLines1, lines1, lvl1, points1, tmpPoints1;
	private int tmpLines2, lines2, lvl2, points2, tmpPoints2;
	private int gameOverPlayer;

	/**
	 * Queue of upcoming blocks per player; the head is the falling block and index 1 is the
	 * preview, so each list must hold at least two entries.
	 */
	private LinkedList<Block> blockList1, blockList2;
	private MultiLogig t1, t2;
	private MultiField field1, field2;
	private MultiFrame mFrame;
	private BackgroundMusik musik = new BackgroundMusik(this);

	public MultiPanel(MultiFrame mFrame) {

		this.mFrame = mFrame;

		setFocusable(true);

		setBackground(Color.white);

		new MultiKeyReader(this);
		t1 = new MultiLogig(this, 1);
		t2 = new MultiLogig(this, 2);
		blockList1 = new LinkedList<Block>();
		blockList2 = new LinkedList<Block>();

		initGame();
	}

	private void initGame() {
		field1 = new MultiField(this, 1);
		field2 = new MultiField(this, 2);
		blockList1.clear();
		blockList2.clear();

		loadSpecial();

		setFocusable(true);

		// Both queues fill in lockstep; addBlockList may append more than one block per call, so
		// the loop stops as soon as either queue reaches three.
		while (blockList1.size() < 3 && blockList2.size() < 3) {
			addBlockList1();
			addBlockList2();
		}

		// Only the head block is readied; the others wait in the queue until check1/check2 promote
		// them.
		blockList1.getFirst().getReady();
		blockList2.getFirst().getReady();

		t1.initGame();
		t2.initGame();

		// Totals reset here, after the timers are initialised, so every new game starts at level 1
		// with no points.
		tmpLines1 = 0;
		tmpPoints1 = 0;
		lines1 = 0;
		lvl1 = 1;
		points1 = 0;
		tmpLines2 = 0;
		tmpPoints2 = 0;
		lines2 = 0;
		lvl2 = 1;
		points2 = 0;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		background(g);

		// The number passed is a horizontal offset in units of getGroesse(): player one's field
		// starts at 4, player two's at 20, matching the backgrounds drawn in background().
		field1.drawIt(g, 4);

		field2.drawIt(g, 20);

		blockList1.getFirst().drawBlock(g, 4, 0);
		blockList2.getFirst().drawBlock(g, 20, 0);

		// Previews sit outside the fields, at 0.5 for player one and 31 for player two.
		blockList1.get(1).drawBlock(g, 0.5, 10);
		blockList2.get(1).drawBlock(g, 31, 10);

		if (getGameOver()) {
			// The game-over overlay is drawn over the losing player's field only.
			if (gameOverPlayer == 1) {
				new GameOver(g, getGroesse() * 4, this);
			} else {
				new GameOver(g, 20 * getGroesse(), this);
			}
		}
	}

	private void background(Graphics g) {
		// Each backdrop covers a 10 by 20 cell field, with one extra pixel so the right and bottom
		// edges are included.
		g.drawImage(getLoadImages().getBackground(), getGroesse() * 4, 0,
				getGroesse() * 10 + 1, getGroesse() * 20 + 1, this);
		g.drawImage(getLoadImages().getBackground(), getGroesse() * 20, 0,
				getGroesse() * 10 + 1, getGroesse() * 20 + 1, this);

		g.setColor(Color.black);

	}

	public void setTmpLines1(int tmpLines1) {
		this.tmpLines1 = tmpLines1;
	}

	public void setTmpLines2(int tmpLines2) {
		this.tmpLines2 = tmpLines2;
	}

	public int getTmpLines1() {
		return tmpLines1;
	}

	public int getTmpLines2() {
		return tmpLines2;
	}

	/**
	 * Called once per cleared line, so the total and the tmp counter always rise by the same
	 * amount.
	 */
	public void setLines1() {
		lines1++;
		tmpLines1++;
	}

	public void setLines2() {
		lines2++;
		tmpLines2++;
	}

	public int getLines1() {
		return lines1;
	}

	public int getLines2() {
		return lines2;
	}

	public void setLvl1(int lvl1) {
		this.lvl1 = lvl1;
	}

	public int getLvl1() {
		return lvl1;
	}

	public void setLvl2(int lvl2) {
		this.lvl2 = lvl2;
	}

	public void pressSpace() {
		// Space toggles the start flag, and the frame is told to continue or pause to match the
		// new state.
		setStart(!getStart());

		if (getStart()) {
			mFrame.continueGame();
		} else {
			mFrame.pauseGame();
		}

	}

	public int getLvl2() {
		return lvl2;
	}

	@Override
	public void setPoints1(int x) {
		// x is the number of lines cleared at once, scaled by the current level; for example, x =
		// 2 at lvl1 = 3 adds 100 * 3 = 300 to both points1 and tmpPoints1, while x = 0 adds just
		// the level.
		switch (x) {
		case 0:
			points1 += lvl1;
			tmpPoints1 += lvl1;
			break;
		case 1:
			points1 += 40 * lvl1;
			tmpPoints1 += 40 * lvl1;
			break;
		case 2:
			points1 += 100 * lvl1;
			tmpPoints1 += 100 * lvl1;
			break;
		case 3:
			points1 += 300 * lvl1;
			tmpPoints1 += 300 * lvl1;
			break;
		case 4:
			points1 += 1200 * lvl1;
			tmpPoints1 += 1200 * lvl1;
			break;
		default:
			points1 = x;
		}
	}

	public int getPoints1() {
		return points1;
	}

	/**
	 * Same scoring table as setPoints1, using lvl2.
	 */
	public void setPoints2(int x) {
		switch (x) {
		case 0:
			points2 += lvl2;
			tmpPoints2 += lvl2;
			break;
		case 1:
			points2 += 40 * lvl2;
			tmpPoints2 += 40 * lvl2;
			break;
		case 2:
			points2 += 100 * lvl2;
			tmpPoints2 += 100 * lvl2;
			break;
		case 3:
			points2 += 300 * lvl2;
			tmpPoints2 += 300 * lvl2;
			break;
		case 4:
			points2 += 1200 * lvl2;
			tmpPoints2 += 1200 * lvl2;
			break;
		default:
			System.out.println("ERROR in the Pointsystem");
		}
	}

	public int getPoints2() {
		return points2;
	}

	public void update() {
		mFrame.update();
	}

	/**
	 * Moves first and then tests; if the new spot fails ok1, the step is undone, so an illegal
	 * move leaves the block where it was.
	 */
	public void changePos1(boolean right) {
		if (getStart()) {
			if (right) {
				blockList1.getFirst().addXPos();
				if (!ok1())
					blockList1.getFirst().setXPos(
							blockList1.getFirst().getXPos() - 1);
			} else {
				blockList1.getFirst().removeXPos();
				if (!ok1())
					blockList1.getFirst().addXPos();
			}
			repaint();
		}
	}

	public void changePos2(boolean right) {
		if (getStart()) {
			if (right) {
				blockList2.getFirst().addXPos();
				if (!ok2())
					blockList2.getFirst().setXPos(
							blockList2.getFirst().getXPos() - 1);
			} else {
				blockList2.getFirst().removeXPos();
				if (!ok2())
					blockList2.getFirst().addXPos();
			}
			repaint();
		}
	}

	public void switchBlock1() {
		if (getStart()) {
			// Rotation wraps from 3 back to 0; otherwise addRotation steps it forward.
			if (blockList1.getFirst().getRotation() == 3) {
				blockList1.getFirst().setRotation(0);
				// Wall kick: try the new rotation in place, then one column right, then one column
				// left (x + 1 - 2); if all three fail, x returns to its start (x - 1 + 1) and the
				// rotation is restored.
				if (!ok1()) {
					blockList1.getFirst().addXPos();
					if (!ok1()) {
						blockList1.getFirst().setXPos(
								blockList1.getFirst().getXPos() - 2);
						if (!ok1()) {
							blockList1.getFirst().addXPos();
							blockList1.getFirst().setRotation(3);
						}
					}
				}
			} else {
				blockList1.getFirst().addRotation();
				if (!ok1()) {
					blockList1.getFirst().addXPos();
					if (!ok1()) {
						blockList1.getFirst().setXPos(
								blockList1.getFirst().getXPos() - 2);
						if (!ok1()) {
							blockList1.getFirst().addXPos();
							blockList1.getFirst().removeRotation();
						}
					}
				}
			}
			repaint();
		}
	}

	public void switchBlock2() {
		if (getStart()) {
			if (blockList2.getFirst().getRotation() == 3) {
				blockList2.getFirst().setRotation(0);
				if (!ok2()) {
					blockList2.getFirst().addXPos();
					if (!ok2()) {
						blockList2.getFirst().setXPos(
								blockList2.getFirst().getXPos() - 2);
						if (!ok2()) {
							blockList2.getFirst().addXPos();
							blockList2.getFirst().setRotation(3);
						}
					}
				}
			} else {
				blockList2.getFirst().addRotation();
				if (!ok2()) {
					blockList2.getFirst().addXPos();
					if (!ok2()) {
						blockList2.getFirst().setXPos(
								blockList2.getFirst().getXPos() - 2);
						if (!ok2()) {
							blockList2.getFirst().addXPos();
							blockList2.getFirst().removeRotation();
						}
					}
				}
			}
			repaint();
		}
	}

	/**
	 * Called after the block has moved; a failed ok1 means the block can go no further.
	 */
	void check1() {
		if (!ok1()) {
			// If the stuck block triggers gameOver(), it is still written into field1 so it shows
			// on the final board.
			if (blockList1.getFirst().gameOver()) {
				blockList1.getFirst().addBlock(field1);
				gameOver(1);
				setStart(false);
			} else {
				// pop removes the head and locks it into the field; the new head then needs
				// getReady and the normal speed again.
				blockList1.pop().addBlock(field1);
				addBlockList1();
				blockList1.getFirst().getReady();
				t1.resetSpeed();
			}
		}
	}

	void check2() {
		if (!ok2()) {
			if (blockList2.getFirst().gameOver()) {
				gameOver(2);
				setStart(false);
			} else {
				blockList2.pop().addBlock(field2);
				addBlockList2();
				blockList2.getFirst().getReady();
				t2.resetSpeed();
			}
		}
	}

	/**
	 * The head block is valid only if out(), down() and leer(field1) are all false.
	 */
	public boolean ok1() {
		if (blockList1.getFirst().out())
			return false;
		if (blockList1.getFirst().down()
				|| blockList1.getFirst().leer(field1)) {
			return false;
		}
		return true;
	}

	public boolean ok2() {
		if (blockList2.getFirst().out())
			return false;
		if (blockList2.getFirst().down()
				|| blockList2.getFirst().leer(field2)) {
			return false;
		}
		return true;
	}

	@Override
	public void startGame() {
		setStart(true);
		setGameOver(false);
		initGame();
		t1.continueGame();
		t2.continueGame();
		musik.play();
	}

	public void endGame() {
		t1.pause();
		t2.pause();
		setStart(false);
		musik.pause();
	}

	public void pauseGame() {
		setStart(false);
		t1.pause();
		t2.pause();
		musik.pause();
	}

	public void continueGame() {
		setStart(true);
		t1.continueGame();
		t2.continueGame();
		musik.play();
	}

	public void doOnTick1() {
		t1.doOnTick1();
	}

	public void doOnTick2() {
		t2.doOnTick2();
	}

	public Block getBlock() {
		return new Block(this);
	}

	public StandartField getField() {
		return field1;
	}

	void setYPos(int player) {
		if (player == 1) {
			blockList1.getFirst().setYPos(blockList1.getFirst().getYPos() + 1);
		} else {
			blockList2.getFirst().setYPos(blockList2.getFirst().getYPos() + 1);
		}
	}

	void setSpeed2() {
		t2.setSpeed();
	}

	void setSpeed1() {
		t1.setSpeed();
	}

	public int getTmpPoints1() {
		return tmpPoints1;
	}

	public void setTmpPoints1(int tmpPoints1) {
		this.tmpPoints1 = tmpPoints1;
	}

	public int getTmpPoints2() {
		return tmpPoints2;
	}

	public void setTmpPoints2(int tmpPoints2) {
		this.tmpPoints2 = tmpPoints2;
	}

	void addReihe2(int tmp) {
		field2.addReihe(tmp);
	}

	public void addReihe1(int tmp) {
		field1.addReihe(tmp);
	}

	private void gameOver(int gameOverPlayer) {
		this.gameOverPlayer = gameOverPlayer;
		// The losing head block is moved back up one row before the frame ends the game and the
		// flag is set for painting.
		if (gameOverPlayer == 1) {
			blockList1.getFirst().setYPos(blockList1.getFirst().getYPos() - 1);
		} else {
			blockList2.getFirst().setYPos(blockList2.getFirst().getYPos() - 1);
		}
		mFrame.endGame();
		setGameOver(true);
	}

	void lessYPos(int player) {
		switch (player) {
		case 1:
			blockList1.getFirst().setYPos(blockList1.getFirst().getYPos() - 1);
			break;
		case 2:
			blockList2.getFirst().setYPos(blockList2.getFirst().getYPos() - 1);
			break;
		}
	}

	// Adds a new block, rerolling when it would be the third identical one in a row
	private void addBlockList1() {
		blockList1.addLast(getBlock());
		try {
			if (blockList1.getLast().getZufallszahl() == blockList1.get(
					blockList1.size() - 2).getZufallszahl()
					&& blockList1.getLast().getZufallszahl() == blockList1.get(
							blockList1.size() - 3).getZufallszahl()) {
				blockList1.removeLast();
				addBlockList1();
			}
		} catch (Exception e) {
			addBlockList1();
		}
	}

	// Adds a new block, rerolling when it would be the third identical one in a row
	private void addBlockList2() {
		blockList2.addLast(getBlock());
		try {
			if (blockList2.getLast().getZufallszahl() == blockList2.get(
					blockList2.size() - 2).getZufallszahl()
					&& blockList2.getLast().getZufallszahl() == blockList2.get(
							blockList2.size() - 3).getZufallszahl()) {
				blockList2.removeLast();
				addBlockList2();
			}
		} catch (Exception e) {
			addBlockList2();
		}
	}

	/**
	 * Latch for the fast-drop key: while a press is held, repeated fast = true calls are ignored
	 * until a release arrives.
	 */
	private boolean tippedFast1 = false;

	public void setFast1(boolean fast) {
		if (!tippedFast1) {
			tippedFast1 = true;
			if (fast) {
				// A press gives one immediate tick before the faster speed applies, so the drop
				// responds at once.
				doOnTick1();
				t1.setfast();
			}
		} else {
			if (!fast) {
				// A release restores the normal speed and re-arms the latch for the next press.
				t1.resetSpeed();
				tippedFast1 = false;
			}
		}
	}

	private boolean tippedFast2 = false;

	/**
	 * Same press and release latch as setFast1, applied to player two's timer.
	 */
	public void setFast2(boolean fast) {
		if (!tippedFast2) {
			tippedFast2 = true;
			if (fast) {
				doOnTick2();
				t2.setfast();
			}
		} else {
			if (!fast) {
				t2.resetSpeed();
				tippedFast2 = false;
			}
		}
	}
}

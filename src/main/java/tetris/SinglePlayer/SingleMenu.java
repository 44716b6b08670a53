/*
 * Window for picking the difficulty. Each of its three buttons opens a SingleFrame the size of
 * this window with difficulty 1, 2 or 3, then closes this window. The pause and continue hooks
 * that StandartFrame requires do nothing here.
 */
package tetris.SinglePlayer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import tetris.StandartFrame;

public class SingleMenu extends StandartFrame {

	JButton easy;
	JButton medium;
	JButton hard;
	
	JPanel panel;
	
	Dimension d = new Dimension(1000, 500);
	
	public SingleMenu(int xSize, int ySize){
		super(xSize, ySize);
		
		// There is no layout manager, so the buttons are placed only by the setBounds calls in
		// setButtonsBounds.
		setLayout(null);

		setSize(1040, 813);
		setResizable(true);
		
		add(easy = new JButton("Easy"));
		easy.addActionListener(aEasy);
		
		add(medium = new JButton("Medium"));
		medium.addActionListener(aMedium);
		
		add(hard = new JButton("Hard"));
		hard.addActionListener(aHard);
		
		setVisible(true);
	}
	
	ActionListener aEasy = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Easy Button
			
			new SingleFrame(getWidth(),getHeight(),1);
			exit();
		}
	};
	
	ActionListener aMedium = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Medium Button
			
			new SingleFrame(getWidth(),getHeight(),2);
			exit();
		}
	};
	
	ActionListener aHard = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Hard Button
			
			new SingleFrame(getWidth(),getHeight(),3);
			exit();
		}
	};
	
	private void exit(){
		
		dispose();
	}

	@Override
	public void pauseGame(){
		
	}
	@Override
	public void continueGame(){
		
	}
	
	@Override
	public void setButtonsBounds(){
		
		// Each button is 20% of the width wide and 10% of the height tall, centred vertically and
		// on the quarter, half or three-quarter mark. For example, a width of 1040 places Easy at
		// x = 260 − 104 = 156. The font size is 5% of the width.
		easy.setBounds((int)(getWidth()*0.25-getWidth()*0.2*0.5), (int)((getHeight()-getHeight()*0.1)*0.5), (int)(getWidth()*0.2), (int)(getHeight()*0.1));
		easy.setFont(new Font("Chiller",Font.PLAIN,(int)(getWidth()*0.05)));
		
		medium.setBounds((int)(getWidth()*0.5-getWidth()*0.2*0.5), (int)((getHeight()-getHeight()*0.1)*0.5), (int)(getWidth()*0.2), (int)(getHeight()*0.1));
		medium.setFont(new Font("Chiller",Font.PLAIN,(int)(getWidth()*0.05)));
		
		hard.setBounds((int)(getWidth()*0.75-getWidth()*0.2*0.5), (int)((getHeight()-getHeight()*0.1)*0.5), (int)(getWidth()*0.2), (int)(getHeight()*0.1));
		hard.setFont(new Font("Chiller",Font.PLAIN,(int)(getWidth()*0.05)));
		
	}
	
}

/*
 * Builds the demo panel: it loads the first image and waits for it. It then puts image buttons and
 * a basis choice on top, the canvas in the middle, and Wavelet, Compress and Clear buttons below.
 * Each control's listener forwards either to ImageChange here or to the public mycanv canvas, and
 * main shows the same panel in a closable window.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

// アプリケーションとして起動する 
// パネルクラス
// 静止画像を　ウェーブレット変換して，画像の圧縮を行う

public class CompressWaveletImageMain extends Panel {
	
	/**
	 * Resource names looked up beside this class with getResource; image1 is the start image.
	 */
	private final static String image1="lenna.jpg";
	private final static String image2="cameraman.jpg";
	private final static String image3="airplane.jpg";
	
	private Image myimage;
	private MediaTracker tracker;
	
	private Panel pnl1,pnl2;
	private Button lenna,cameraman,airplane,wlt,clr,edge;
	private Choice basechoice;
	public CompressCanvas mycanv;
	
	public static void main(String [] args){
		Component app = new CompressWaveletImageMain();
		app.setPreferredSize(new Dimension(542, 600));
		JFrame frame = new JFrame("Wavelet Compress");
		frame.getContentPane().add(app);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
	
	public CompressWaveletImageMain() {
		tracker=new MediaTracker(this);
		myimage=Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(image1));
		tracker.addImage(myimage,0);
		
		// Waits for image 0 so the canvas can read its size on first paint; an interrupt is
		// swallowed and construction goes on.
		try{tracker.waitForID(0);}catch(InterruptedException e){}
		setLayout(new BorderLayout());
		setBackground(new Color(192,192,192));
		
		pnl1=new Panel();
		pnl1.setLayout(new GridLayout(1,2));
		pnl2=new Panel();
		pnl2.setLayout(new GridLayout(1,2));
		
		lenna=new Button("Lenna");
		cameraman=new Button("Cameraman");
		airplane=new Button("Airplane");
		wlt=new Button("Wavelet");
		clr=new Button("Clear");
		edge=new Button("Compress");
		basechoice=new Choice();
		basechoice.addItem("Haar");
		basechoice.addItem("Daubechies 3");
		basechoice.addItem("Daubechies 5");
		
		mycanv=new CompressCanvas(myimage);
		
		pnl1.add(lenna);
		pnl1.add(cameraman);
		pnl1.add(airplane);
		pnl1.add(basechoice);
		pnl2.add(wlt);
		pnl2.add(edge);
		pnl2.add(clr);
		add("North",pnl1);
		add("Center",mycanv);
		add("South",pnl2);
		
		lenna.addActionListener(new ImageChangeListener(this,image1));
		cameraman.addActionListener(new ImageChangeListener(this,image2));
		airplane.addActionListener(new ImageChangeListener(this,image3));
		// Codes 0, 1 and 2 pick step, edge and clear in ImageProcessListener; the Compress button
		// sends 1.
		wlt.addActionListener(new ImageProcessListener(this,0));
		edge.addActionListener(new ImageProcessListener(this,1));
		clr.addActionListener(new ImageProcessListener(this,2));
		basechoice.addItemListener(new BaseChangeListener(this));
	}
	
	// 描画はキャンバスが行う
	public void paint(Graphics g){}
	
	public void start(){
		repaint();
	}
	//自作メソッド
	public void ImageChange(String filename){
		tracker=null;
		myimage=null;
		tracker=new MediaTracker(this);
		myimage=Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(filename));
		tracker.addImage(myimage,0);
		
		try{tracker.waitForID(0);}catch(InterruptedException e){}
		
		mycanv.ImageChange(myimage);
	}
	
}

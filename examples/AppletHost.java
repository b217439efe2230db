// アプレットビューアの代役 (applet viewer stand-in): CompressWaveletImageApp を作り，
// init() と start() を呼んでウィンドウに表示する
// java -cp target/classes examples/AppletHost.java
import java.awt.Dimension;

import javax.swing.JFrame;

public class AppletHost {
	public static void main(String [] args){
		CompressWaveletImageApp app=new CompressWaveletImageApp();
		// init() runs before start(), in the order an applet viewer uses.
		app.init();
		app.start();
		// pack() sizes the frame from this preferred size, so it must be set before pack runs.
		app.setPreferredSize(new Dimension(542, 600));
		JFrame frame=new JFrame("Wavelet Compress");
		frame.getContentPane().add(app);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}

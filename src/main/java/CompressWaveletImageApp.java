/*
 * Applet entry point that adds one CompressWaveletImageMain panel to its content pane.
 */
import javax.swing.JApplet;

// JApplet
public class CompressWaveletImageApp  extends JApplet{
	CompressWaveletImageMain j;
	
	public void init() {
		j=new CompressWaveletImageMain();
		getContentPane().add(j);
	}
}

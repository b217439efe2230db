/*
 * Button listener holding one resource name; each click asks the panel to load that image and
 * redraw the canvas.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 画像切り替えボタン
class ImageChangeListener implements ActionListener {
    CompressWaveletImageMain jwi;
    String imageName;
	public ImageChangeListener(CompressWaveletImageMain in, String s) {
		jwi=in;
		imageName=s;
	}
    public void actionPerformed(ActionEvent e){
    	jwi.ImageChange(imageName);
   } 
}

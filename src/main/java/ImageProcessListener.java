/*
 * Runs one canvas action per click, picked by the code given at construction: 0 steps the
 * transform, 1 runs edge detection, anything else clears.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 処理を呼び出す
class ImageProcessListener implements ActionListener {
	CompressWaveletImageMain jwi;
	int EID;
	public ImageProcessListener(CompressWaveletImageMain in, int num) {
		jwi=in;
		EID=num;
	}
    public void actionPerformed(ActionEvent e){
    	if(EID==0){
			jwi.mycanv.wl_show();
    	}else if(EID==1){
    		jwi.mycanv.edge_show();
    	}else{
    		jwi.mycanv.wl_clear();
    	}
    }
}

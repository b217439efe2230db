/*
 * Turns a selection in the basis choice into an index (Haar 0, Daubechies 3 one, Daubechies 5 two)
 * and has the canvas rebuild with it; deselections and other labels are ignored.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// チョイスメニュー
class BaseChangeListener implements ItemListener {
    CompressWaveletImageMain jwi;
	public BaseChangeListener(CompressWaveletImageMain in) {
		jwi=in;
	}
    public void itemStateChanged(ItemEvent e){
    	if (e.getStateChange()==ItemEvent.SELECTED) {
    		if(e.getItem().equals("Haar")){
    			jwi.mycanv.BaseChange(0);
    		}else if(e.getItem().equals("Daubechies 3")){
    			jwi.mycanv.BaseChange(1);
    		}else if(e.getItem().equals("Daubechies 5")){
    			jwi.mycanv.BaseChange(2);
    		}
    	}
    }
}

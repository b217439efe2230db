/*
 * Checks the transform class directly, without any window: each test loads the cameraman picture
 * into a 256-by-256 instance for a basis index from 0 to 2, then inspects its public arrays after
 * calls to WT_next and get_edge.
 */
import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.Toolkit;

import org.junit.Test;

// 変換・しきい値処理・復元の規則
public class WTImagePixCompressTest {
	static final int W=256,H=256;

	static WTImagePixCompress load(int base){
		Image img=Toolkit.getDefaultToolkit().createImage(WTImagePixCompressTest.class.getResource("cameraman.jpg"));
		WTImagePixCompress wtip=new WTImagePixCompress(W,H,base);
		wtip.getpixel(img);
		return wtip;
	}

	@Test
	public void everyBasisRebuildsClosePictureAfterAllLevels(){
		for(int base=0;base<3;base++){
			WTImagePixCompress wtip=load(base);
			// Halving 256 eight times reaches one pixel, so eight calls run every level before
			// rebuilding.
			for(int i=0;i<8;i++) wtip.WT_next();
			wtip.get_edge();
			assertTrue("basis "+base,CompressWaveletImageTest.diff(wtip.edgepix,wtip.pix)<3);
		}
	}
	@Test
	public void thresholdZeroesSmallAndKeepsLargeCoefficients(){
		WTImagePixCompress wtip=load(1);
		wtip.WT_next();
		wtip.WT_next();
		int zeroed=0,kept=0;
		for(int i=0;i<W*H;i++){
			// After two levels the low-frequency corner is 64 by 64 and is skipped; every other
			// coefficient must be copied unchanged if its magnitude exceeds th, and zeroed
			// otherwise.
			if(i%W<W/4 && i/W<H/4) continue;	// 低周波以外
			if(Math.abs(wtip.wltcoef[i])>wtip.th){
				assertEquals(wtip.wltcoef[i],wtip.reducedwlt[i],0);
				kept++;
			}else{
				assertEquals(0,wtip.reducedwlt[i],0);
				zeroed++;
			}
		}
		assertTrue(zeroed>0 && kept>0);
	}
	@Test
	public void compressBeforeWaveletAndWaveletPastLastLevelChangeNothing(){
		WTImagePixCompress wtip=load(2);
		wtip.get_edge();
		// Rebuilding before any transform leaves the picture white.
		for(int p:wtip.edgepix) assertEquals(0xffffffff,p);
		for(int i=0;i<7;i++) wtip.WT_next();
		int[] before=wtip.wltpix.clone();
		wtip.WT_next();	// 最後の1画素
		assertFalse(java.util.Arrays.equals(before,wtip.wltpix));
		int[] wlt=wtip.wltpix.clone(),reduced=wtip.reducedpix.clone();
		wtip.WT_next();
		assertArrayEquals(wlt,wtip.wltpix);
		assertArrayEquals(reduced,wtip.reducedpix);
	}
}

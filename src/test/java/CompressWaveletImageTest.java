/*
 * Drives the wavelet compression panel through its real buttons and basis choice, then paints its
 * canvas into an off-screen image and compares the four drawn views with the bundled pictures or
 * with each other. Each test gets a fresh window from the program's main method and disposes it
 * afterwards, so a loaded picture or chosen basis does not carry over between tests. Every event
 * is sent on the AWT event thread and waited for, so a view read right after a press reflects that
 * press.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// 各ジョブをボタンとチョイスから動かし，キャンバスの描画を読む
public class CompressWaveletImageTest {
	static final int W=256,H=256;
	static final int WHITE=0xffffffff;
	JFrame frame;
	CompressWaveletImageMain jwi;

	@Before
	public void start() throws Exception {
		CompressWaveletImageMain.main(new String[0]);
		// Disposed frames from earlier tests keep the same title, so only displayable ones count;
		// the last match wins.
		for(Frame f:Frame.getFrames()){
			if(f.isDisplayable() && "Wavelet Compress".equals(f.getTitle())) frame=(JFrame)f;
		}
		jwi=(CompressWaveletImageMain)frame.getContentPane().getComponent(0);
		views();	// 最初の描画
	}
	@After
	public void stop(){
		frame.dispose();
	}

	// ボタンを押す
	void press(String label) throws Exception {
		Button b=(Button)find(jwi,label);
		EventQueue.invokeAndWait(()->b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,label)));
	}
	// 基底を選ぶ
	void choose(String item) throws Exception {
		// The basis choice is found by its first item, Haar, whatever item is currently selected.
		Choice c=(Choice)find(jwi,"Haar");
		EventQueue.invokeAndWait(()->{
			c.select(item);
			c.dispatchEvent(new ItemEvent(c,ItemEvent.ITEM_STATE_CHANGED,item,ItemEvent.SELECTED));
		});
	}
	/**
	 * Depth-first search through nested containers: a Button matches by its label, a Choice by its
	 * first item, and null comes back when nothing matches.
	 */
	Component find(Container in, String label){
		for(Component c:in.getComponents()){
			if(c instanceof Button && ((Button)c).getLabel().equals(label)) return c;
			if(c instanceof Choice && ((Choice)c).getItem(0).equals(label)) return c;
			if(c instanceof Container){
				Component r=find((Container)c,label);
				if(r!=null) return r;
			}
		}
		return null;
	}
	// キャンバスの描画: 0 元画像, 1 ウェーブレット変換後, 2 圧縮, 3 復元
	int[][] views() throws Exception {
		// The canvas draws a 2-by-2 grid of 256-pixel views with 10-pixel margins, so the image is
		// 542 by 542. View k starts at x=10+(k%2)*266, y=10+(k/2)*266; for example, view 3
		// (rebuilt) starts at (276,276).
		BufferedImage img=new BufferedImage(2*W+30,2*H+30,BufferedImage.TYPE_INT_ARGB);
		EventQueue.invokeAndWait(()->jwi.mycanv.paint(img.getGraphics()));
		int[][] v=new int[4][];
		for(int k=0;k<4;k++) v[k]=img.getRGB(10+(k%2)*(W+10),10+(k/2)*(H+10),W,H,null,0,W);
		return v;
	}
	// 画像ファイルの灰色の値
	static int[] picture(String name) throws Exception {
		return ImageIO.read(CompressWaveletImageTest.class.getResource(name)).getRaster().getPixels(0,0,W,H,(int[])null);
	}
	// 灰色の平均の差
	static double diff(int[] a, int[] b){
		double d=0;
		// Only the low byte is compared, which is the blue channel of ARGB pixels or the grey
		// value itself for raster samples; b must be at least as long as a.
		for(int i=0;i<a.length;i++) d+=Math.abs((a[i]&0xff)-(b[i]&0xff));
		return d/a.length;
	}
	static boolean white(int[] a){
		for(int p:a) if(p!=WHITE) return false;
		return true;
	}
	void assertReset(String name) throws Exception {
		int[][] v=views();
		assertTrue(diff(v[0],picture(name))<1);
		// After a reset the picture is shown and the transform, compressed and rebuilt views are
		// still blank white.
		assertTrue(white(v[1]) && white(v[2]) && white(v[3]));
	}

	@Test
	public void startShowsLennaAndWhiteViews() throws Exception {
		assertEquals(new java.awt.Dimension(542,600),jwi.getSize());
		assertReset("lenna.jpg");
	}
	@Test
	public void pictureButtonsLoadTheirPictures() throws Exception {
		press("Wavelet");
		press("Cameraman");
		assertReset("cameraman.jpg");
		press("Airplane");
		assertReset("airplane.jpg");
		press("Lenna");
		assertReset("lenna.jpg");
	}
	@Test
	public void eachBasisGivesOtherCoefficients() throws Exception {
		press("Wavelet");
		int[] haar=views()[1];
		choose("Daubechies 3");
		// Switching the basis blanks the transform view until Wavelet is pressed again.
		assertTrue(white(views()[1]));
		press("Wavelet");
		int[] db3=views()[1];
		choose("Daubechies 5");
		press("Wavelet");
		int[] db5=views()[1];
		assertFalse(Arrays.equals(haar,db3));
		assertFalse(Arrays.equals(haar,db5));
		assertFalse(Arrays.equals(db3,db5));
	}
	@Test
	public void waveletDrawsOneLevel() throws Exception {
		int[] org=views()[0];
		press("Wavelet");
		int[][] v=views();
		// 低周波は半分の大きさの元画像，高周波はほぼ灰色
		double ll=0,hh=0;
		for(int y=0;y<H/2;y++){
			for(int x=0;x<W/2;x++){
				// The low-low quarter should match the original sampled at every second pixel, and
				// the high-high quarter should sit near mid grey 127; both means are taken over
				// 128*128 = 16384 pixels.
				ll+=Math.abs((v[1][y*W+x]&0xff)-(org[2*y*W+2*x]&0xff));
				hh+=Math.abs((v[1][(y+H/2)*W+x+W/2]&0xff)-127);
			}
		}
		assertTrue(ll/(W*H/4)<3);
		assertTrue(hh/(W*H/4)<3);
		// One level already fills the compressed view but leaves the rebuilt view white.
		assertFalse(white(v[2]));
		assertTrue(white(v[3]));
		press("Wavelet");
		assertFalse(Arrays.equals(v[1],views()[1]));
	}
	@Test
	public void compressRebuildsThePicture() throws Exception {
		for(int i=0;i<3;i++) press("Wavelet");
		press("Compress");
		int[][] v=views();
		assertTrue(diff(v[3],v[0])<2);
	}
	@Test
	public void clearGoesBackAndKeepsTheBasis() throws Exception {
		choose("Daubechies 3");
		press("Airplane");
		press("Wavelet");
		int[] db3=views()[1];
		press("Compress");
		press("Clear");
		assertReset("airplane.jpg");
		press("Wavelet");
		// Getting the same coefficients as before Clear shows that the Daubechies 3 basis survived
		// it.
		assertArrayEquals(db3,views()[1]);
	}
}

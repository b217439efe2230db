/*
 * Shows four views in a grid: the source top left, the wavelet view top right, the reduced image
 * bottom left and the edge image bottom right. All but the source are built through
 * MemoryImageSource from ARGB arrays held by a WTImagePixCompress object. The first paint reads
 * the size and creates that object, and later paints only redraw the cached images. The handlers
 * below update wtip, rebuild the images they touch and repaint, so they rely on the first paint
 * having set wtip, width and height.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

// キャンバスを作るクラス
public class CompressCanvas extends Canvas{
	private Image orgimage=null;	// 元画像
	private Image wltimage=null;	// ウェーブレット変換後
	private Image reducedimage=null;// 縮小された画像
	private Image edgeimage=null;	// 画像のエッジ
	private int height,width;		// 画像の高さと幅
	private int pixelnum;			// 画像サイズ
		
	private WTImagePixCompress wtip;// データを扱うクラス
	private boolean isFirst=true;	// 一番初めかどうか
	
	// コンストラクタ
	public CompressCanvas(Image in) {
		orgimage=in;
	}
	
	// paint()の実装
	public void paint(Graphics g){
		// Size is read only here, so orgimage must be fully loaded by the first paint, and any
		// later image is grabbed at this same size.
		if(isFirst){
			width=orgimage.getWidth(this);
			height=orgimage.getHeight(this);
			pixelnum=width*height;
			
			// 元画像描画
			g.drawImage(orgimage,10,10,this);
			// ウェーブレット変換後描画
			wtip=new WTImagePixCompress(orgimage,width,height);
			wltimage=null;
			wltimage=createImage(new MemoryImageSource(width,height,wtip.wltpix,0,width));
			g.drawImage(wltimage,width+20,10,this);
			// 圧縮描画
			reducedimage=null;
			reducedimage=createImage(new MemoryImageSource(width,height,wtip.reducedpix,0,width));
			g.drawImage(reducedimage,10,height+20,this);
			// エッジ描画
			edgeimage=null;
			edgeimage=createImage(new MemoryImageSource(width,height,wtip.edgepix,0,width));
			g.drawImage(edgeimage,width+20,height+20,this);
			
			isFirst=false;
		}else{
			// 元画像描画
			g.drawImage(orgimage,10,10,this);
			// ウェーブレット変換後描画
			g.drawImage(wltimage,width+20,10,this);
			// 圧縮描画
			g.drawImage(reducedimage,10,height+20,this);
			// エッジ描画
			g.drawImage(edgeimage,width+20,20+height,this);
		}
	}
	/**
	 * Calls paint directly instead of the default update, which would clear the background first.
	 */
	public void update(Graphics g){
		paint(g);
	}
	public void repaint(Graphics g){
		update(g);
	}
	
	// 画像を変化させる
	public void ImageChange(Image in){
		orgimage=null;
		orgimage=in;
		
		wtip.wltclear();
		wtip.getpixel(orgimage);
		wltimage=null;
		wltimage=createImage(new MemoryImageSource(width,height,wtip.wltpix,0,width));
		reducedimage=null;
		reducedimage=createImage(new MemoryImageSource(width,height,wtip.reducedpix,0,width));
		edgeimage=null;
		edgeimage=createImage(new MemoryImageSource(width,height,wtip.edgepix,0,width));
		
		this.repaint();
	}
	// ウェーブレット変換実行
	public int wl_show(){
		// Advances one transform level; the edge image is left as it was.
		wtip.WT_next();
		wltimage=null;
		wltimage=createImage(new MemoryImageSource(width,height,wtip.wltpix,0,width));
		reducedimage=null;
		reducedimage=createImage(new MemoryImageSource(width,height,wtip.reducedpix,0,width));
		
		this.repaint();
		return 1;
	}
	// 画像を元の状態に戻す
	public int wl_clear(){
		// Feeds the current source back through ImageChange, which calls wltclear and regrabs the
		// pixels.
		ImageChange(orgimage);
		
		return 1;
	}
	// エッジ検出実行
	public int edge_show(){
		wtip.get_edge();
		edgeimage=null;
		edgeimage=createImage(new MemoryImageSource(width,height,wtip.edgepix,0,width));
		
		this.repaint();
		return 1;
	}
	// 基底の変更
	public void BaseChange(int num){
		wtip=null;
		// A new object built with the chosen basis index replaces the old one, so earlier
		// transform steps are dropped.
		wtip=new WTImagePixCompress(width,height,num);
		wtip.getpixel(orgimage);
		wltimage=null;
		wltimage=createImage(new MemoryImageSource(width,height,wtip.wltpix,0,width));
		reducedimage=null;
		reducedimage=createImage(new MemoryImageSource(width,height,wtip.reducedpix,0,width));
		edgeimage=null;
		edgeimage=createImage(new MemoryImageSource(width,height,wtip.edgepix,0,width));
		
		this.repaint();
	}
}

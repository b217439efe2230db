/*
 * Keeps a grayscale copy of an image of fixed width and height: getpixel grabs the ARGB pixels
 * into pix, waiting at most 3000 ms, and turns each into one brightness value.
 */
import java.awt.Image;
import java.awt.image.PixelGrabber;

//基本となる画像クラス
class ImagePix {
	protected int[] pix=null;
	protected int height,width;
	protected int pixelnum;
	
	//コンストラクタ
	public ImagePix(Image in,int w,int h){
		width=w;
		height=h;
		pixelnum=width*height;
		getpixel(in);				//ここで白黒にする
	}
	public ImagePix(int w,int h) {
		width=w;
		height=h;
		pixelnum=width*height;
	}
	public ImagePix(){
		pix=null;
		this.width=0;
		this.height=0;
		pixelnum=width*height;
	}
	//image→pix
	public void getpixel(Image in){
		pix=null;
		pix=new int[pixelnum];
		
		PixelGrabber grabber = new PixelGrabber(in,0,0,width,height,pix,0,width);
		try{
			grabber.grabPixels(3000);
		}catch(InterruptedException e){
		}
		//白黒にする
		for(int i=0;i<pixelnum;i++){
			// Weighted sum of the red, green and blue bytes; the weights total about 1, so white
			// stays 255.
			pix[i]=(int)(0.298912*((pix[i]>>16)&0xff)+0.586611*((pix[i]>>8)&0xff)+0.114478*(pix[i]&0xff));
		}
	}
	//全ピクセルを白にする
	public void setpixnull(int[] param){
		if(param==null)param=new int[pixelnum];
		for(int i=0;i<pixelnum;i++){
			param[i]=255;
			param[i]=0xff000000|(param[i]<<16)|(param[i]<<8)|param[i];
		}
	}
}

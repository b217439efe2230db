/*
 * Reconstructs the high-frequency (edge) part of a 2-D wavelet decomposition and renders it as
 * gray pixels. Each WT_next step lets the parent advance the transform, then prepare_edge
 * synthesises the HL, LH and HH bands of that level into edgecoef. get_edge later copies those
 * levels into edgecoeftmp and optionally adds the approximation band. It then upsamples each
 * coarse level into the next finer one until full resolution and clamps the result into edgepix.
 * Both edge buffers use rows of 2*width, with a level of width w stored at column offset w.
 */
import java.awt.Image;

class WTImagePixEdge extends WTImagePix {

	protected double []edgecoef;  // wtcoef用
	protected double []edgecoeftmp;  // wtcoeftmp用
	public int []edgepix;  // wtpix用

	
	/**
	 * When true, get_edge adds the approximation band and skips the +127 offset it otherwise
	 * applies to signed edge values.
	 */
	boolean inverse = false;

//////////////////////////////////////////////////////////////////////
//					コンストラクタ									//
//////////////////////////////////////////////////////////////////////
	public WTImagePixEdge(Image img,int w,int h){
		super(w,h);
		getpixel(img);
		resetwltstep();
	}


	public WTImagePixEdge(int w,int h,int l){
		super(w,h,l);
		wltclear();
		resetwltstep();
	}

	public WTImagePixEdge(int w,int h){
		super(w,h);
		wltclear();
		resetwltstep();
	}
	public WTImagePixEdge(){
		super();
		edgecoef=null;
		edgecoeftmp=null;
		edgepix=null;
		resetwltstep();
	}


	public void getpixel(Image img){
		super.getpixel(img);
		int i;

		if(edgecoef==null){
			edgecoef=new double[pixelnum*2];
		}

		if(edgecoeftmp==null){
			edgecoeftmp=new double[pixelnum*2];
		}
			
		if(edgepix==null){
			edgepix=new int[pixelnum];
		}

		// Each pixel holds -1 until get_edge fills it.
		for(i=0;i<pixelnum;i++){
			edgepix[i]=-1;
		}
	}
	
	public void wltclear(){
		super.wltclear();
		setpixnull(edgepix);
		resetwltstep();
	}

	/**
	 * Coordinates at or past w and h wrap back into range, giving periodic reads of wltcoeftmp.
	 */
	public double pixval(int x,int y,int w,int h){
		while(x>=w) x=x-w;
		while(y>=h) y=y-h;
		return wltcoeftmp[y*width+x];
	}

	/**
	 * Negative indices from filter taps wrap by adding x0 or y0; w and h select the subband
	 * quadrant.
	 */
	public double wltval(int x,int y,int x0,int y0,int w,int h){
		while(x<0) x=x+x0;
		while(y<0) y=y+y0;
		return wltcoef[(y+h)*width+(x+w)];
	}

	public double edgeval(int x,int y,int x0,int y0){
		while(x<0) x=x+x0;
		while(y<0) y=y+y0;
		return edgecoeftmp[(y)*2*width+(x+x0)];
	}


	public void WT_next(){
		if(wltstep==0){
			wltstep=1;
		}

		if((width/(2*wltstep)>=1)&&(height/(2*wltstep)>=1)){
			super.WT_next();
			// prepare_edge sees half of the step left by the parent, and the step is restored
			// afterwards.
			wltstep/=2;

			// edge抽出
			prepare_edge();
			wltstep*=2;
		}
	}


	public void resetwltstep(){
		wltstep=0;
	}

	
	public void prepare_edge(){
		int w,h,i,j,x,y;
		int ww,wh;
		double wtmp;
		wtmp=0;

		w=width/wltstep;
		h=height/wltstep;

		ww=w/2;
		wh=h/2;
		
		for(y=0;y<w;y++){
			for(x=0;x<h;x++){
				wtmp=0;
				for(i=0;i<N;i++){
					for(j=0;j<N;j++){
						// Only taps that land on even positions contribute, as in upsample-by-two
						// synthesis; isEven also holds for negative even values, since -2%2 is 0.
						if((isEven(y-i))&&(isEven(x-j))){
							wtmp+=alpha[i]*beta[j]*wltval((y-i)/2,(x-j)/2,ww,wh,ww,0)
								+beta[i]*alpha[j]*wltval((y-i)/2,(x-j)/2,ww,wh,0,wh)
								+beta[i]*beta[j]*wltval((y-i)/2,(x-j)/2,ww,wh,ww,wh);
						}
					}
				}
				// Here x is the row and y the column.
				edgecoef[(x)*2*width+(y+w)]=wtmp;
			}
		}
	}

	public boolean isEven(int val){
		if(val%2==0) return true;
		return false;
	}


	public void setInverse(boolean inverse_){
		inverse = inverse_;
	}








	public void get_edge(){
		int w,h,i,j,k,x,y;
		int ww,wh;
		double wtmp;
		wtmp=0;

		int value;

		if(wltstep==0) return;

		// With wltstep=4, this copies the levels of width width/2 and width.
		for(i = wltstep/2; i>=1; i/=2){
			w=width/i;
			h=height/i;

			for(y=0;y<h;y++){
				for(x=0;x<w;x++){
					edgecoeftmp[(y)*2*width+(x+w)] = edgecoef[(y)*2*width+(x+w)];
				}
			}
		}

		if(inverse){
			w=2*width/wltstep;
			h=2*height/wltstep;

			ww=w/2;
			wh=h/2;

			for(y=0;y<w;y++){
				for(x=0;x<h;x++){
					wtmp=0;
					for(i=0;i<N;i++){
						for(j=0;j<N;j++){
							if((isEven(y-i))&&(isEven(x-j))){
								wtmp+=alpha[i]*alpha[j]*wltval((y-i)/2,(x-j)/2,ww,wh,0,0);
							}
						}
					}
					edgecoeftmp[(x)*2*width+(y+w)]+=wtmp;
				}
			}
		}

		// Works coarse to fine: each pass upsamples the level already accumulated at width ww into
		// the next finer level, so with wltstep=4 one pass adds width/2 into width.
		for(i = wltstep/2; i>1; i/=2){

			// 0で初期化
			wtmp=0;

			w=2*width/i;
			h=2*height/i;

			ww=w/2;
			wh=h/2;

			for(x=0;x<w;x++){
				for(y=0;y<h;y++){
					 wtmp=0;
					for(k=0;k<N;k++){
						for(j=0;j<N;j++){

							if((isEven(x-k))&&(isEven(y-j))){
								wtmp+=alpha[k]*alpha[j]*edgeval((x-k)/2,(y-j)/2,ww,wh);
							}
						}
					}
					edgecoeftmp[(y)*2*width+(x+w)]+=wtmp;
				}
			}
		}

		w=width;
		h=height;
		for(y=0;y<w;y++){
			for(x=0;x<h;x++){
				if(inverse){
					value=(int)edgecoeftmp[x*2*width+(y+w)];
				}else{
					// Shifts signed edges so that zero shows as mid gray, turning -30 into 97;
					// results are then clamped to 0..255.
					value=(int)edgecoeftmp[x*2*width+(y+w)]+127;
				}
				
				if(value>255) value=255;
				else if(value<0) value=0;
				
				edgepix[this.width*x+y]=value;
				edgepix[this.width*x+y]=edgepix[this.width*x+y]<<16|edgepix[this.width*x+y]<<8|edgepix[this.width*x+y]|0xff000000;
			}
		}
	}

	

}

/*
 * Adds a multi-level 2-D wavelet transform to the grayscale pixels. getpixel copies the pixels
 * into wltcoeftmp. WT_next filters the current top-left block into four half-size quarters in
 * wltcoef, writes a gray ARGB copy into wltpix and copies the coefficients back into wltcoeftmp
 * for the next level. It then doubles wltstep. The filters alpha and beta, of length N, come from
 * the setup method picked in the constructor.
 */
import java.awt.Image;

//ImagePixクラスを継承している #ウェーブレット変換を実装する
class WTImagePix extends ImagePix{
	public int[] wltpix=null;
	protected double[] wltcoef=null;
	public double[] wltcoeftmp=null;
	protected double max,min;
	protected int wltstep;
	protected int N;
	protected double alpha[],beta[];
	
	boolean shouldRescale;
	
	public WTImagePix(Image in, int w, int h){
		super(w,h);
		wltclear();
		getpixel(in);
		setRescale(true);
		setupHaar();
	}
	public WTImagePix(int w, int h){
		super(w,h);
		wltclear();
		setRescale(true);
		setupHaar();
	}
	/**
	 * Basis index 0 is Haar, 1 the six-tap and 2 the ten-tap filter; getpixel must run before
	 * WT_next, since it creates the arrays.
	 */
	public WTImagePix(int w, int h, int num){
		super(w,h);
		wltclear();
		setRescale(true);
		if(num==0) setupHaar();
		else if(num==1) setupDB();
		else if(num==2) setupDB5();
	}
	public WTImagePix(){
		super();
		setRescale(true);
		wltpix=null;
		wltcoef=null;
		resetwltstep();
		
	}
	public void setRescale(boolean num){
		shouldRescale=num;
	}
	@Override
	public void getpixel(Image in){
		super.getpixel(in);
		//初期化
		if(wltcoeftmp==null)wltcoeftmp=new double[pixelnum];
		if(wltpix==null)wltpix=new int[pixelnum];
		if(wltcoef==null)wltcoef=new double[pixelnum];
		for(int i=0;i<pixelnum;i++){
			wltcoeftmp[i]=pix[i];
			wltpix[i]=255;
			wltcoef[i]=0;
			wltpix[i]=0xff000000|(wltpix[i]<<16)|(wltpix[i]<<8)|wltpix[i];
		}
	}
	//Haar基底
	public void setupHaar(){
		beta=null;
		alpha=null;
		N=2;
		alpha=new double[N];
		beta=new double[N];
		alpha[0]=0.707106782373095;
		alpha[1]=0.707106782373095;
		beta[0]=0.707106782373095;
		beta[1]=-beta[0];
	}
	public void setupDB(){
		beta=null;
		alpha=null;
		N=6;
		alpha=new double[N];
		beta=new double[N];
		alpha[0]=0.33267055295;
		alpha[1]=0.806891509311;
		alpha[2]=0.459877502118;
		alpha[3]=-0.13501102001;
		alpha[4]=-0.085441273883;
		alpha[5]=0.035226291886;
		for(int k=0;k<N;k++){
			// beta is alpha reversed with alternating signs; for N=6, beta[0]=alpha[5] and
			// beta[1]=-alpha[4].
			beta[k]=intpow(-1,k)*alpha[N-1-k];
		}
	}
	public void setupDB5(){
		beta=null;
		alpha=null;
		N=10;
		alpha=new double[N];
		beta=new double[N];
		alpha[0]=0.160102397974;
		alpha[1]=0.603829269797;
		alpha[2]=0.724308528438;
		alpha[3]=0.138428145901;
		alpha[4]=-0.242294887066;
		alpha[5]=-0.032244869585;
		alpha[6]=0.07757149384;
		alpha[7]=-0.006241490213;
		alpha[8]=-0.012580751999;
		alpha[9]=0.003335725285;
		for(int k=0;k<N;k++){
			beta[k]=intpow(-1,k)*alpha[N-1-k]; 
		}
	}
	public void wltclear(){//白色にする + フラグリセット
		setpixnull(wltpix);
		setcoefzero(wltcoef);
		resetwltstep();
		resetmaxmin();
	}
	public void resetmaxmin(){
		max=-127;
		min=127;
	}
	public void setcoefzero(double[] param){
		if(param==null)param=new double[pixelnum];
		for(int i=0;i<pixelnum;i++){
			param[i]=0;
		}
	}
	// 範囲外は端の値を返す
	public double pixval(int x, int y, int xx, int yy){
		if(x<xx && y<yy) return wltcoeftmp[(y)*width+x];
		if(x>=xx && y<yy) return wltcoeftmp[(y)*width+xx-1];
		if(x<xx && y>=yy) return wltcoeftmp[(yy-1)*width+x];
		return wltcoeftmp[(yy-1)*width+xx-1];
	}
	public void wavelet(int xx, int yy){
		// Quarter k uses a along x and b along y: k=0 is alpha both ways, top left; k=1 is beta
		// along y, top right; k=2 is beta along x, bottom left; k=3 is beta both ways, bottom
		// right.
		int sub_size=(xx/2)*(yy/2);
		int [] X={0, xx/2, 0,xx/2};
		int [] Y={0, 0, yy/2, yy/2};
		for(int k=0;k<4;k++){
			for(int j=0;j<sub_size;j++){
				int x=j%(xx/2);
				int y=j/(xx/2);
				double wltsum=0;
				double [] a,b;
				if(k==0){
					a=alpha;
					b=alpha;
				}
				else if(k==1){
					a=alpha;
					b=beta;
				}
				else if(k==2){
					a=beta;
					b=alpha;
				}
				else{
					a=beta;
					b=beta;
				}
				for(int i=0;i<N;i++){
					for(int ii=0;ii<N;ii++){
						wltsum+=a[i]*b[ii]*pixval(2*x+i,2*y+ii,xx,yy);
					}
				}
				wltcoef[(y+Y[k])*width+x+X[k]]=wltsum;
				if(k!=0){
					if(wltsum>max) max=wltsum;
					if(wltsum<min) min=wltsum;
				}
			}
		}
		//余ったところは真っ黒にする
		if(xx%2==1) for(int i=0;i<yy;i++) wltcoef[i*width+xx-1]=0;
		if(yy%2==1) for(int i=0;i<xx;i++) wltcoef[(yy-1)*width+i]=0;
	}
	public void WT_next(){
		// Stops when the next block would be under 2 pixels; a 256-wide image allows steps at
		// wltstep 1 through 128, eight levels.
		if((width/(2*wltstep))<1 || (height/(2*wltstep))<1) return;
		wavelet(width/wltstep,height/wltstep);
		
		for(int a=1;a<=wltstep;a=2*a){
			// With rescaling on, only the block filtered at this step is redrawn and copied back;
			// with it off, every level's block is redrawn.
			if(shouldRescale &&  a!=wltstep){}
			else{
				int sub_size=(width/a)*(height/a);
				for(int i=0;i<sub_size;i++){
					int x=i%(width/a);
					int y=i/(width/a);
					int which_area=which_area(x,y,width/a,height/a);
					int tmp=(int)wltcoef[width*y+x];
					int num=width*y+x;
					if(which_area!=0){	//低周波以外は
						if(max==min || shouldRescale){
							// Detail values shrink by 2a and shift by 127 so zero shows mid-gray,
							// then are clipped to 0..255; at a=2 a coefficient of 40 gives 137.
							tmp=tmp/(2*a);
							if(tmp+127>255) wltpix[num]=255;
							else if(tmp+127<0) wltpix[num]=0;
							else wltpix[num]=tmp+127;
						}else{	//最大値・最小値で表現したい場合
							double w=(max>-min)?max:-min;
							wltpix[num]=(int)(255.0/(2.0*w)*(tmp+w));
						}
					}else{//低周波はそのまま
						// Under Haar each level doubles the mean in the low-pass quarter (four
						// inputs times 0.5), so dividing by 2a restores it; at a=1 a flat 200
						// gives 400, then back to 200.
						tmp=tmp/(2*a);
						if(tmp>255) wltpix[num]=255;
						else if(tmp<0) wltpix[num]=0;
						else wltpix[num]=tmp;
					}
					wltpix[num]=0xff000000|(wltpix[num]<<16)|(wltpix[num]<<8)|wltpix[num];
					wltcoeftmp[num]=wltcoef[num];
				}
			}
		}
		wltstep*=2;
	}
	public int which_area(int x, int y, int width, int height){
		if(x<width/2 && y<height/2) return 0;
		else if(x>=width/2 && y<height/2) return 1;
		else if(x<width/2 && y>=height/2) return 2;
		else return 3;
	}
	public void resetwltstep() {
		wltstep=1;	//初期化
	}

	public int intpow(int num, int num2){
		int result=1;
		for(int k=0;k<num2;k++) result*=num;
		return result;
	}
}

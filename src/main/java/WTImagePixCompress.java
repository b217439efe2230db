/*
 * Thresholds the detail coefficients of a wavelet transform. After the parent transform runs, it
 * takes the mean and population standard deviation of every HL, LH and HH coefficient. It keeps
 * only the coefficients whose magnitude exceeds thn times that deviation and stores the result in
 * reducedwlt. Because wltval is overridden to read reducedwlt, the inherited edge synthesis works
 * on the thresholded values, and WT_next also renders them into reducedpix as gray pixels.
 */
import java.awt.Image;

class WTImagePixCompress extends WTImagePixEdge{

	protected double []reducedwlt;
	protected int []reducedpix;
	protected int count;
	protected double sum;
	protected double sd;

	double th;
	int thn=1;

	public WTImagePixCompress(Image img,int w,int h){
		super(w,h);
		getpixel(img);
		resetwltstep();
		
		// Inverse mode makes get_edge add the approximation band and skip its +127 offset.
		setInverse(true);
	}


	public WTImagePixCompress(int w,int h,int l){
		super(w,h,l);
		wltclear();
		resetwltstep();
		
		setInverse(true);
	}

	public WTImagePixCompress(int w,int h){
		super(w,h);
		wltclear();
		resetwltstep();
		
		setInverse(true);
	}
	public WTImagePixCompress(){
		super();
		reducedwlt=null;
		reducedpix=null;
		resetwltstep();
		
		setInverse(true);
	}


	public void getpixel(Image img){
		super.getpixel(img);
		int i;

		if(reducedwlt==null){
			reducedwlt=new double[pixelnum];
		}
		
		if(reducedpix==null){
			reducedpix=new int[pixelnum];
		}

		// Every reduced pixel starts at -1 and every reduced coefficient at zero for the new
		// image.
		for(i=0;i<pixelnum;i++){
			reducedpix[i]=-1;
			reducedwlt[i]=0;
		}
	}
	
	public void wltclear(){
		super.wltclear();
		setpixnull(reducedpix);
		resetwltstep();
	}

	/**
	 * Same indexing as the parent's wltval but over reducedwlt, so prepare_edge and get_edge read
	 * the thresholded coefficients.
	 */
	public double wltval(int x,int y,int x0,int y0,int w,int h){
		while(x<0) x=x+x0;
		while(y<0) y=y+y0;
		return reducedwlt[(y+h)*width+(x+w)];
	}


	public void wavelet(int w0,int h0){
		super.wavelet(w0,h0);

		int i,x,y;

		int area;

		int ww,wh;
		
		count=0;
		sum=0;
		sd=0;

		// Levels run from full width down to w0, halving each time; wh scales ww/2 by the aspect
		// ratio, so an 8x8 image at ww=8 gives 4x4 positions, each with an HL, LH and HH
		// coefficient.
		for(ww=width;ww>=w0;ww/=2){
			wh=height*(ww/2)/width;
			area=ww/2*wh; // 1チェックに対してHL,LH,HHの３つがあるため
			
			for(i=0;i<area;i++){
				x=i%(ww/2);
				y=i/(ww/2);
				int hl,lh,hh;
				hl=y*width + (x+ww/2);
				lh=(y+wh)*width + x;
				hh=(y+wh)*width + (x+ww/2);
					
				sum+=wltcoef[hl];
				sum+=wltcoef[lh];
				sum+=wltcoef[hh];

				sd+=wltcoef[hl]*wltcoef[hl];
				sd+=wltcoef[lh]*wltcoef[lh];
				sd+=wltcoef[hh]*wltcoef[hh];

				count+=3;
			}
		}

		// Population deviation computed as sqrt(E[c^2] - mean^2) over all counted detail
		// coefficients.
		sum/=count;
		sd/=count;
		sd=Math.sqrt(sd-sum*sum);

		for(ww=width;ww>=w0;ww/=2){
			wh=height*(ww/2)/width;
			area=ww/2*wh; // 1チェックに対してHL,LH,HHの３つがあるため
			
			for(i=0;i<area;i++){
				x=i%(ww/2);
				y=i/(ww/2);

				int hl,lh,hh;
				// Only the coarsest level copies its approximation coefficients unchanged.
				if(ww==w0){
					reducedwlt[y*width + x]=wltcoef[y*width + x];
				}
				
				hl=y*width + (x+ww/2);
				lh=(y+wh)*width + x;
				hh=(y+wh)*width + (x+ww/2);
				
				// With sd=10 and thn=1, a coefficient of 12 or -12 is kept, while 8 becomes 0.
				th=thn*sd;

				if((wltcoef[hl]>th)||(wltcoef[hl]<-th)) reducedwlt[hl]=wltcoef[hl];
				else reducedwlt[hl]=0;
				
				if((wltcoef[lh]>th)||(wltcoef[lh]<-th)) reducedwlt[lh]=wltcoef[lh];
				else reducedwlt[lh]=0;
				
				if((wltcoef[hh]>th)||(wltcoef[hh]<-th)) reducedwlt[hh]=wltcoef[hh];
				else reducedwlt[hh]=0;
			}
		}
	}


	public void WT_next(){
		int j,k,x,y;
		
		if(wltstep==0){
			wltstep=1;
		}

		// Runs only while another halving leaves at least one pixel in each dimension; wltstep is
		// halved around the rendering and restored after it.
		if((width/(2*wltstep)>=1)&&(height/(2*wltstep)>=1)){

			super.WT_next();
			
			wltstep/=2;
			
			for(j=wltstep;j>=1;j/=2){
				for(k=0;k<(width/j)*(height/j);k++){
					int a,v;
					x=k%(width/j);
					y=k/(width/j);

					// Detail areas show their sign as one of three gray levels; the approximation
					// area at the coarsest level is scaled by 1/(2j) and clamped, so j=2 and v=600
					// give 150.
					a=which_area(x,y,width/j,height/j);
					v=(int)reducedwlt[width*y+x];
					int c=width*y+x;

					if(a!=0){
						if(v>th)  reducedpix[c]=255;
						else if(v<-th) reducedpix[c]=0;
						else reducedpix[c]=127;
					}else if(j==wltstep){
						v/=2*j;
						if(v>255) reducedpix[c]=255;
						else if(v<0) reducedpix[c]=0;
						else reducedpix[c]=v;
					}

					// Replicates the gray value into red, green and blue with opaque alpha.
					reducedpix[c]=reducedpix[c]<<16|reducedpix[c]<<8|reducedpix[c]|0xff000000;
				}
			}

			wltstep*=2;
		}
	}

}

/*
 * Writes an AWT Image to disk as an uncompressed 24-bit BMP on a low-priority background thread,
 * and reads 24-bit or 8-bit palettized BMP files back into Images. A save starts in saveBitmap,
 * which snapshots the image and starts a thread; its run opens the file into the shared stream fo,
 * then save calls convertImage to grab pixels and compute sizes before the header writers and
 * writeBitmap emit bytes in file order. All save state lives in instance fields, so one instance
 * handles one save at a time. Loading is independent and uses the createImage inherited from
 * Component.
 */
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Extending Component supplies createImage(ImageProducer) for loadbitmap, and Runnable lets the
 * save run on its own thread.
 */
public class BitmapCodec extends Component  implements Runnable
{
	private static final int BITMAPFILEHEADER_SIZE=14;
	private static final int BITMAPINFOHEADER_SIZE=40;
	private byte [] bitmapFileHeader	= new byte [BITMAPFILEHEADER_SIZE];
	private byte [] bfType				= { 'B', 'M' };
	private int bfSize;
	private int bfReserved1				= 0;
	private int bfReserved2				= 0;
	/**
	 * Pixel data starts right after the 14-byte file header and the 40-byte info header, at offset
	 * 54, because no palette is written for 24-bit output.
	 */
	private int bfOffBits				= BITMAPFILEHEADER_SIZE+BITMAPINFOHEADER_SIZE;

	private byte [] bitmapInfoHeader	= new byte [BITMAPINFOHEADER_SIZE];
	private int biSize					= BITMAPINFOHEADER_SIZE;
	private int biWidth;
	private int biHeight;
	private int biPlanes				= 1;
	private int biBitCount				= 24;
	private int biCompression			= 0; // 0==RGB
	private int biSizeImage				= 256*256*3; // really calculated later
	private int biXPelsPerMeter			= 0; // unknown
	private int biYPelsPerMeter			= 0; // unknown
	private int biClrUsed				= 0;
	private int biClrImportant			= 0;
	/**
	 * Packed ARGB pixels from PixelGrabber, row-major with the top row first, filled by
	 * convertImage and consumed by writeBitmap.
	 */
	private int [] bitmap;
	/**
	 * Set by run before save is called; every write method depends on it being open.
	 */
	private BufferedOutputStream fo;

	/**
	 * Used only to create an offscreen copy of the image to be saved; may be null.
	 */
	private Component owner;
	/**
	 * These fields carry the arguments from saveBitmap to the background thread.
	 */
	private String parFilename;
	private Image parImage;
	private int parWidth;
	private int parHeight;

	public BitmapCodec( Component owner )
	{
		this.owner = owner;
	}

	public void run()
	{
		FileOutputStream filen;

		try {
			filen = new FileOutputStream( parFilename );

			// A 256 KiB buffer collects the many 3-byte pixel writes into a few larger file
			// writes.
			fo = new BufferedOutputStream( filen, 256*1024 );
			save( parImage, parWidth, parHeight );
			fo.close();
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns at once; the file is written later by the thread, and any failure there is only
	 * printed. The image must be fully loaded, since getWidth(null) and getHeight(null) return -1
	 * while its size is still unknown.
	 */
	public void saveBitmap( String parFilename, Image parImage )
	{
		int width, height;

		width = parImage.getWidth(null);
		height = parImage.getHeight(null);

		this.parFilename = parFilename;

		if( owner != null )
		{
			// Drawing into a fresh offscreen image gives the thread a snapshot, so later drawing
			// on the caller's image does not reach the file. createImage returns null when the
			// owner is not displayable, and then the original image itself is written.
			this.parImage = owner.createImage( width, height );

			if( this.parImage == null )
				this.parImage = parImage;

			this.parImage.getGraphics().drawImage( parImage, 0, 0, null );
		} else {
			this.parImage = parImage;
		}

		parWidth = width;
		parHeight = height;

		Thread t = new Thread(this);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
	}

	private void save( Image m_img, int width, int height )
	{
		try {
			// convertImage must run first, because the headers written next carry the sizes it
			// computes.
			convertImage(m_img,width,height);
			writeBitmapFileHeader();
			writeBitmapInfoHeader();
			writeBitmap();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	private boolean convertImage(Image m_img, int width, int height)
	{
		bitmap = new int[width*height];

		PixelGrabber grabber;
		// The scan width equals the image width, so pixel (x, y) lands at bitmap[y*width+x].
		grabber = new PixelGrabber(m_img,0,0,width,height,bitmap,0,width);

		try {
			grabber.grabPixels();
		}
		catch( InterruptedException e ) {
			e.printStackTrace();
			return( false );
		}

		// Rows already a multiple of 4 bytes long get no padding.
		biSizeImage = (width*height*3) + (((4-(width*3)%4)%4)*height);
		// Width 5 makes 15-byte rows, 15%4=3, so the pad is (4-3)%4=1 byte; with height 2
		// biSizeImage is 30+2=32 and bfSize is 32+14+40=86.
		bfSize = (biSizeImage + BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE );

		biWidth = width;
		biHeight = height;
		return( true );
	}

	private void writeBitmap()
	{
		byte [] channels = new byte[3];
		int total = 0;
		int x=1,y=biWidth*biHeight-1,z,linjestart;
		// The same per-row pad as in convertImage, with a result of 4 meaning the row is already
		// aligned and needs none.
		int pad = 4-(biWidth*3)%4;
		if (pad==4) pad=0;

		// Rows are emitted bottom to top, as BMP stores them; linjestart, one before the first
		// pixel of the current row, steps back one image row each time an output row is finished.
		linjestart = (y-biWidth);
		z = linjestart+1;

		try {
			for ( int i=0; i <= y; i++) {
				int pix = bitmap[z];

				// BMP stores blue, green, red; the low, middle and high bytes of the ARGB int give
				// that order, and alpha is dropped.
				channels[0] = (byte) (pix	  & 0xFF);
				channels[1] = (byte) ((pix >> 8) & 0xFF);
				channels[2] = (byte) ((pix >> 16)& 0xFF);

				fo.write( channels );
				// x counts pixels in the current output row; at the row's end the pad bytes are
				// written and z jumps to the row above.
				if (x == biWidth)
				{
					total += pad;
					for (int j=1;j<=pad;j++)
						fo.write(0);
					x=1;
					linjestart-=biWidth;
					z=linjestart;
				} else
					x++;
				z++;
			}

			total -= pad; // adjust for last line extra pad

			bfSize += total;
			biSizeImage += total;
		}
		catch( Exception e ) {	e.printStackTrace(); }
	}

	/**
	 * Writes the 14-byte file header: signature, total size, two reserved words and the pixel data
	 * offset, all little-endian.
	 */
	private void writeBitmapFileHeader()
	{
		try {
			fo.write( bfType );
			fo.write( intToDWord( bfSize ) );
			fo.write( intToWord( bfReserved1 ) );
			fo.write( intToWord( bfReserved2 ) );
			fo.write( intToDWord( bfOffBits ) );
		}
		catch( Exception e ) {	e.printStackTrace();	}
	}

	/**
	 * Writes the 40-byte info header; a positive height tells readers the rows are stored
	 * bottom-up.
	 */
	private void writeBitmapInfoHeader()
	{
		try {
			fo.write( intToDWord( biSize ) );
			fo.write( intToDWord( biWidth ) );
			fo.write( intToDWord( biHeight ) );
			fo.write( intToWord( biPlanes ) );
			fo.write( intToWord( biBitCount ) );
			fo.write( intToDWord( biCompression ) );
			fo.write( intToDWord( biSizeImage ) );
			fo.write( intToDWord( biXPelsPerMeter ) );
			fo.write( intToDWord( biYPelsPerMeter ) );
			fo.write( intToDWord( biClrUsed ) );
			fo.write( intToDWord( biClrImportant ) );
		}
		catch( Exception e ) {	e.printStackTrace();	}
	}

	/**
	 * Little-endian low 16 bits: 0x1234 gives {0x34, 0x12}, and higher bits are discarded.
	 */
	private byte [] intToWord( int parValue )
	{
		byte [] retValue = new byte[2];
		retValue[0] = (byte) ( parValue      & 0x00FF);
		retValue[1] = (byte) ((parValue>>8)  & 0x00FF);
		return( retValue );
	}

	/**
	 * Little-endian 32 bits, as BMP headers use: 54 gives {54, 0, 0, 0}.
	 */
	private byte [] intToDWord( int parValue )
	{
		byte [] retValue = new byte[4];
		retValue[0] = (byte) (parValue      & 0x00FF);
		retValue[1] = (byte) ((parValue>>8) & 0x000000FF);
		retValue[2] = (byte) ((parValue>>16)& 0x000000FF);
		retValue[3] = (byte) ((parValue>>24)& 0x000000FF);
		return( retValue );
	}

	// Loads a 24-bit or 8-bit bitmap file into an Image.

public Image loadbitmap(String mapdir,String filename)
{
	System.out.println("loading:"+mapdir+filename);
	FileInputStream ins=null;
	Image m_img;
	try
	{
		// mapdir and filename are joined directly, so mapdir needs its own trailing separator. Any
		// exception, including a missing file, prints a message and makes the method return null.
		ins=new FileInputStream(mapdir+filename);
		byte[] bitmapfileheader=new byte[BITMAPFILEHEADER_SIZE];
		ins.read(bitmapfileheader,0,BITMAPFILEHEADER_SIZE);

		byte[] bitmapinfoheader=new byte[BITMAPINFOHEADER_SIZE];
		ins.read(bitmapinfoheader,0,BITMAPINFOHEADER_SIZE);

		// Header fields are little-endian, rebuilt from their lowest byte up; masking with 0xff
		// keeps bytes above 127 from sign-extending.
		int nfilesize=((bitmapfileheader[5] & 0x0ff) << 24) | ((bitmapfileheader[4] & 0x0ff) << 16) |((bitmapfileheader[3] & 0x0ff) << 8) | (bitmapfileheader[2]& 0x0ff);

		System.out.println("File type is :"+(char)bitmapfileheader[0]+(char)bitmapfileheader[1]);
		System.out.println("Size of file is :"+nfilesize);

		int nbisize=((bitmapinfoheader[3] & 0x0ff) << 24) | ((bitmapinfoheader[2] & 0x0ff) << 16) |((bitmapinfoheader[1] & 0x0ff) << 8) | (bitmapinfoheader[0]& 0x0ff);
		System.out.println("Size of bitmapinfoheader is :"+nbisize);

		int nwidth=((bitmapinfoheader[7] & 0x0ff) << 24) | ((bitmapinfoheader[6] & 0x0ff) << 16) |((bitmapinfoheader[5] & 0x0ff) << 8) | (bitmapinfoheader[4]& 0x0ff);
		System.out.println("Width is :"+nwidth);

		int nheight=((bitmapinfoheader[11] & 0x0ff) << 24) | ((bitmapinfoheader[10] & 0x0ff) << 16) |((bitmapinfoheader[9] & 0x0ff) << 8) | (bitmapinfoheader[8]& 0x0ff);
		System.out.println("Height is :"+nheight);

		int nplanes=((bitmapinfoheader[13] & 0x0ff) << 8) | (bitmapinfoheader[12]& 0x0ff);
		System.out.println("Planes is :"+nplanes);

		int nbitcount=((bitmapinfoheader[15] & 0x0ff) << 8) | (bitmapinfoheader[14]& 0x0ff);
		System.out.println("BitCount is :"+nbitcount);

		int ncompression=(bitmapinfoheader[19] << 24) | (bitmapinfoheader[18] << 16) |(bitmapinfoheader[17] << 8) | bitmapinfoheader[16];
		System.out.println("Compression is :"+ncompression);

		int nsizeimage=((bitmapinfoheader[23] & 0x0ff) << 24) | ((bitmapinfoheader[22] & 0x0ff) << 16) |((bitmapinfoheader[21] & 0x0ff) << 8) | (bitmapinfoheader[20]& 0x0ff);
		System.out.println("SizeImage is :"+nsizeimage);

		int nxpm=((bitmapinfoheader[27] & 0x0ff) << 24) | ((bitmapinfoheader[26] & 0x0ff) << 16) |((bitmapinfoheader[25] & 0x0ff) << 8) | (bitmapinfoheader[24]& 0x0ff);
		System.out.println("X-Pixels per meter is :"+nxpm);

		int nypm=((bitmapinfoheader[31] & 0x0ff) << 24) | ((bitmapinfoheader[30] & 0x0ff) << 16) |((bitmapinfoheader[29] & 0x0ff) << 8) | (bitmapinfoheader[28]& 0x0ff);
		System.out.println("Y-Pixels per meter is :"+nypm);

		int nclrused=((bitmapinfoheader[35] & 0x0ff) << 24) | ((bitmapinfoheader[34] & 0x0ff) << 16) |((bitmapinfoheader[33] & 0x0ff) << 8) | (bitmapinfoheader[32]& 0x0ff);
		System.out.println("Colors used are :"+nclrused);

		int nclrimp=((bitmapinfoheader[39] & 0x0ff) << 24) | ((bitmapinfoheader[38] & 0x0ff) << 16) |((bitmapinfoheader[37] & 0x0ff) << 8) | (bitmapinfoheader[36]& 0x0ff);
		System.out.println("Colors important are :"+nclrimp);


		int[] ntargetbitmap;

		// The pixel bytes are read straight after the 54 header bytes (and, for 8-bit, the
		// palette), without consulting the file's data offset field.
		if (nbitcount==24)
		{
			// For aligned bitmaps, we must work out the extra pad bytes added
			// at the end of each bitmap line.
			int npad=(4-(3*nwidth)%4)%4;
			// Rows round up to whole 4-byte words, whatever the header's SizeImage says (it may be
			// 0): width 5 makes 15-byte rows and 1 pad byte per row.
			ntargetbitmap=new int[nwidth*nheight];
			byte[] bpixels= new byte[((nwidth+npad)*3)*nheight]; // Bitmaps need padding!
			int nrealindex=0;

			ins.read(bpixels,0,((nwidth+npad)*3)*nheight);

			for(int y=0;y<nheight;y++)
			{
				// Each stored pixel is three bytes, blue, green, red, packed into an opaque ARGB
				// int with alpha 0xff.
				for(int x=0;x<nwidth;x++)
				{

					// Bitmap rows are stored bottom line first, each line from left to right.
					ntargetbitmap[(nwidth*(nheight-y-1))+x]=0xff000000 | (((bpixels[nrealindex+2]) & 0x00ff) << 16) | (((bpixels[nrealindex+1]) & 0x00ff) << 8) | (bpixels[nrealindex]& 0x00ff);
					nrealindex+=3;
				}
				// Skipping the pad bytes puts nrealindex at the start of the next stored row.
				nrealindex+=npad;
			}
			// MemoryImageSource reads the array top row first with scan width nwidth, which is why
			// rows were flipped above.
			m_img =createImage(new MemoryImageSource(nwidth, nheight, ntargetbitmap,
				0, nwidth));
		} else if (nbitcount==8)
		{
			int ncolors;
			// A ClrUsed of 0 means a full palette of 2^bitcount entries, 256 for 8-bit.
			if (nclrused>0)
			  ncolors=nclrused;
			else
			  ncolors=1<<nbitcount;

			System.out.println("The number of Colors is"+ncolors);
			if (nsizeimage==0)
			{
				// Rows round up to whole 32-bit words: width 5 is 40 bits, (40+31)&~31 = 64 bits,
				// >>3 gives 8 bytes per row, then times the height.
				nsizeimage=(((nwidth*nbitcount)+31) & ~31) >> 3;
				nsizeimage*=nheight;
				System.out.println("nsizeimage (backup) is"+nsizeimage);
			}


			int npalette[]=new int[ncolors];	// this is the palette for the bitmap

			byte[] bpalette=new byte[ncolors*4];
			// Each palette entry is 4 bytes, blue, green, red and one reserved byte that the step
			// of 4 skips.
			ins.read(bpalette,0,ncolors*4);

			int npalcount=0;
			for (int i=0;i<ncolors;i++)
			{
				npalette[i]=0xff000000 | (((bpalette[npalcount+2]) & 0x00ff) << 16) | (((bpalette[npalcount+1]) & 0x00ff) << 8) | (bpalette[npalcount]& 0x00ff);
				npalcount+=4;

			}

			// now we have a palette, work out the padding bytes per line
			int npad=(nsizeimage/nheight)-nwidth;
			// With 8-byte rows and width 5, npad is 8-5 = 3.
			System.out.println("nPad is:"+npad);

			ntargetbitmap=new int[nwidth*nheight];
			byte[] bpixels= new byte[(nwidth+npad)*nheight]; // Bitmaps need padding!
			ins.read(bpixels,0,(nwidth+npad)*nheight);
			int nrealindex=0;

			for(int y=0;y<nheight;y++)
			{
				// Each byte is a palette index; masking with 0xff keeps indices 128 to 255
				// positive.
				for(int x=0;x<nwidth;x++)
				{
					// Bitmap rows are stored bottom line first, each line from left to right.
					ntargetbitmap[(nwidth*(nheight-y-1))+x]=npalette[bpixels[nrealindex] & 0x00ff];
					nrealindex++;
				}
				nrealindex+=npad;
			}
			m_img =createImage(new MemoryImageSource(nwidth, nheight, ntargetbitmap,
				0, nwidth));
		} else {
			// Any other bit depth returns null.
			System.out.println("Not a 24-bit or 8-bit Windows Bitmap, aborting...");
			m_img=null;
		}
		ins.close();
		return m_img;
	}
	catch (Exception e) {
		System.out.println("Caught exception in loadbitmap!");
		try { if (ins!=null) ins.close(); } catch (Exception e2) { }
	}
	// Reached only after an exception.
	return null;
}

}

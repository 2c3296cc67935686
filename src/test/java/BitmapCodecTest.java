/*
 * Saves a 5 by 3 image with BitmapCodec and checks the file size. It reads the pixels back through
 * both ImageIO and the codec's own loader, then zeroes the header's image size field and expects
 * the loader to give the same pixels.
 */
import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class BitmapCodecTest {
	@Test
	public void savedBitmapReadsBackPixelForPixel() throws Exception {
		// 5 pixels of 3 bytes make rows that need one pad byte each.
		BufferedImage img = new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 5; x++)
				img.setRGB(x, y, (x * 50) << 16 | (y * 100) << 8 | (x + y * 5) * 10);
		File f = File.createTempFile("codec", ".bmp");
		f.delete();
		BitmapCodec codec = new BitmapCodec(null);
		codec.saveBitmap(f.getPath(), img);

		BufferedImage back = null;
		// The read is retried up to 100 times, 50 ms apart, so a file that is not yet complete
		// does not fail the test.
		for (int i = 0; i < 100 && back == null; i++) {
			Thread.sleep(50);
			try { back = ImageIO.read(f); } catch (Exception e) { }
		}
		// The size is 54 header bytes, then 3 rows of 15 pixel bytes, each padded to 16.
		assertEquals(54 + 3 * 16, f.length());
		int[] loaded = new int[15];
		Image again = codec.loadbitmap("", f.getPath());
		new PixelGrabber(again, 0, 0, 5, 3, loaded, 0, 5).grabPixels();
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 5; x++) {
				assertEquals("ImageIO " + x + "," + y, img.getRGB(x, y), back.getRGB(x, y));
				assertEquals("loadbitmap " + x + "," + y, img.getRGB(x, y), loaded[y * 5 + x]);
			}
		// Writers may leave SizeImage 0 in an uncompressed file.
		java.io.RandomAccessFile raf = new java.io.RandomAccessFile(f, "rw");
		// SizeImage sits at offset 34, and zero reads alike in either byte order.
		raf.seek(34);
		raf.writeInt(0);
		raf.close();
		int[] zero = new int[15];
		new PixelGrabber(codec.loadbitmap("", f.getPath()), 0, 0, 5, 3, zero, 0, 5).grabPixels();
		assertArrayEquals(loaded, zero);
	}
}

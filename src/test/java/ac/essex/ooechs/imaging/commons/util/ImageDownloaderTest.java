/*
 * Serves a local image search site and points the JVM's HTTP proxy settings at it. It then runs
 * the downloader in crop and resize modes and checks how many images it keeps and their sizes.
 */
package ac.essex.ooechs.imaging.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import imagesite.ImageSearchSite;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ImageDownloaderTest {

	static HttpServer site;
	// the outermost folder of SAVE_TO that the tests create, if any
	static File made;

	@BeforeClass
	public static void startSite() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back for the proxy setting.
		site = ImageSearchSite.start(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + site.getAddress().getPort());
		// Ends with made as the outermost missing folder, or null if SAVE_TO already exists.
		for (File f = new File(ImageDownloader.SAVE_TO); !f.exists(); f = f.getParentFile())
			made = f;
	}

	@AfterClass
	public static void stopSite() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		site.stop(0);
		// Deletes SAVE_TO and then each parent up to made, stopping at the first folder that
		// cannot be deleted, such as one still holding files. Nothing is deleted when the tests
		// created no folder.
		for (File f = new File(ImageDownloader.SAVE_TO); made != null && f.delete() && !f.equals(made); f = f.getParentFile())
			;
	}

	/**
	 * Runs the downloader, then reads and deletes the images it kept.
	 */
	static List<BufferedImage> download(String keyword, int count, int mode) throws Exception {
		// The constructor does the whole download, so only the files it leaves behind are
		// inspected.
		new ImageDownloader(keyword, count, 92, 112, mode);
		List<BufferedImage> images = new ArrayList<>();
		for (File f : new File(ImageDownloader.SAVE_TO).listFiles())
			if (f.getName().matches(keyword + "\\d+\\.jpg")) {
				images.add(ImageIO.read(f));
				// Each test uses its own keyword and deletes its files, so one test's images are
				// never counted in another.
				f.delete();
			}
		return images;
	}

	/**
	 * The timeout stops a search that never ends from hanging the build.
	 */
	@Test(timeout = 60000)
	public void cropKeepsEnoughImagesOfTheAskedSize() throws Exception {
		List<BufferedImage> images = download("cropdog", 8, ImageDownloader.CROP);
		assertTrue(images.size() >= 8);
		for (BufferedImage image : images) {
			assertEquals(92, image.getWidth());
			assertEquals(112, image.getHeight());
		}
	}

	@Test(timeout = 60000)
	public void resizeGivesImages250Wide() throws Exception {
		List<BufferedImage> images = download("resizedog", 5, ImageDownloader.RESIZE);
		assertTrue(images.size() >= 5);
		for (BufferedImage image : images)
			assertEquals(250, image.getWidth());
	}

	/**
	 * Asking for 1000 images, more than the site has, means only running out of links can end the
	 * search.
	 */
	@Test(timeout = 60000)
	public void searchEndsAtAPageWithNoLinks() throws Exception {
		// six crops a page: the small image, the GIF, the text file and the 404 are not kept
		assertEquals(6 * ImageSearchSite.LAST_PAGE, download("lastpagedog", 1000, ImageDownloader.CROP).size());
	}

}

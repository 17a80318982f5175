/*
 * Downloads pictures found by a keyword search on an image-search site and saves each one to
 * SAVE_TO as a JPEG, either rescaled or cropped to a fixed size. The constructor pages through
 * result pages, calling imageSearch once per page. imageSearch scrapes image links from the page
 * HTML, starts one Downloader thread per link, then waits on its own monitor until the last thread
 * deregisters and calls stopWaiting. The threads share the success counter and the live-thread
 * count through synchronized accessors, and only successful saves move paging toward the requested
 * total.
 */
package ac.essex.ooechs.imaging.commons.util;

import ac.essex.ooechs.imaging.commons.PixelLoader;
import ac.essex.ooechs.imaging.commons.SegmentedArea;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

public class ImageDownloader {

	
	/**
	 * Absolute target folder; each Downloader creates it with mkdirs if it is missing.
	 */
	public static final String SAVE_TO = "/home/imageuser/Desktop/downloaded-test-images/";
	
	/**
	 * Any mode value other than RESIZE takes the crop path in Downloader.run.
	 */
	public static final int RESIZE = 1;
	public static final int CROP = 2;
	
	
	protected String keyword;
	protected String imagesRequired;
	protected int width;
	protected int height;
	protected int mode;
	
	
	
	public static void main( String args[] ) {
		new ImageDownloader( "dog", 30, 92, 112, CROP );
	}
	
	
	
	/**
	 * All the work happens here. Each page's downloads finish before the next page is requested,
	 * because imageSearch waits for its threads. Paging stops once the success count reaches
	 * imagesRequiredCount, or at a page that lists no links or cannot be read.
	 */
	public ImageDownloader( String keyword, int imagesRequiredCount, int width, int height, int mode ) {
		this.keyword = keyword;
		this.width = width;
		this.height = height;
		this.mode = mode;
		
		System.out.println( "Using ASK Image Search..." );
		
		int page = 1;
		while( getSuccessCounter() < imagesRequiredCount ) {
			System.out.println( "Getting page: "+page );
			if( imageSearch( "http://images.uk.ask.com/pictures?q="+keyword+"&page="+page ) == 0 )
				break;
			page ++;	
		}
		
		System.out.println( "Got: "+getSuccessCounter()+" images successfully ( of "+attemptsCounter+" attempts )" );
		
	}

	
	/**
	 * attemptsCounter is only touched by the thread running the constructor and imageSearch.
	 * successCounter is bumped by downloader threads, so it is read and written only through
	 * synchronized methods.
	 */
	private int attemptsCounter = 0;
	private int successCounter = 0;
	private synchronized void incrementSuccessCounter() {
		successCounter++;
	}
	private synchronized int getSuccessCounter() {
		return successCounter;
	}
	
	/**
	 * Incremented in the Downloader constructor on the thread running imageSearch, before start,
	 * so the count already includes every link by the time the first thread can finish.
	 */
	private int threads = 0;
	private synchronized void registerThread() {
		threads ++;
	}
	private synchronized void deregisterThread() {
		threads --;
	}
	private synchronized int countThreads() {
		return threads;
	}
	
	/**
	 * Synchronized so the monitor is held while the threads start. Each finishing downloader
	 * blocks in deregisterThread until wait() releases the lock, so the last one's notify cannot
	 * fire before this thread is waiting.
	 * @return the number of links the page listed; 0 when it listed none or could not be read
	 */
	public synchronized int imageSearch( String urlFor ) {
		try {
			URL url = new URL( urlFor );
			URLConnection urlConnection = url.openConnection();
		    urlConnection.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			DataInputStream dis = new DataInputStream(
	    				new BufferedInputStream(
	    						urlConnection.getInputStream() ) );
	    	String s;
	    	StringBuilder sb = new StringBuilder(4096);
	    	// readLine strips line terminators, so the page is joined into one line and a marker
	    	// split across lines is still found.
	    	while( ( s = dis.readLine() ) != null) {
	    		sb.append( s );
	    	}
	    	dis.close();

	    	String html = sb.toString();
	    	Vector<String> links = new Vector<String>( 100 );
	    	
	    	int i = 0;
	    	while( true ) {
		    	// Links sit URL-encoded between "imagesrc%3D" and the next "%26". The text between
		    	// them is still encoded a second time, which decode undoes.
		    	String pref = "imagesrc%3D";
		    	String suff = "%26";
		    	i = html.indexOf( pref, i+1 );
		    	if( i != -1 ) {
			    	int i2 = html.indexOf( suff, i+1 );
			    	if( i2 != -1 ) {
			    		String l = html.substring( i+pref.length(), i2 );
				    	String link = decode( l );
				    	// Duplicates are dropped, so each distinct URL on a page gets one download
				    	// attempt.
				    	if( !links.contains( link ) )
				    		links.add( link );
				    	// continue searching after the suffix
				    	i = i2 + 1;
			    	} else break;
		    	} else break;
		    }
		    
	    	Downloader downloader = null;
	    	for( int j=0; j<links.size(); j++ ) {
	    		attemptsCounter++;
	    		// Names follow the run-wide attempt count, e.g. "dog7.jpg". Later pages therefore
	    		// do not reuse names from earlier pages.
	    		downloader = new Downloader( this, links.elementAt( j ), keyword+attemptsCounter+".jpg" );
	    		downloader.start();
	    	}
	    	
	    	// with no links no downloader starts, so nothing would end the wait
	    	if( links.isEmpty() )
	    		return 0;
	    	// released by the last finishing downloader via stopWaiting()
	    	try {
	    		wait();
	    	} catch ( InterruptedException e ) {
	    		System.err.println( "Interrupted" );
	    	}
	    	return links.size();
		} catch ( Exception e ) {
			System.out.println( "Exception caught: "+e.getMessage() );
			e.printStackTrace();
		}
		return 0;
	}
	
	class Downloader extends Thread {
		
		String httpURL;
		ImageDownloader parent;
		String filename;
		
		public Downloader( ImageDownloader caller, String url, String file ) {
			registerThread();
			this.httpURL = url;
			this.parent = caller;
			this.filename = file;
		}
		
		public void run() {
			try {
			    File[] dirs = {
			            new File(SAVE_TO)
			        };

			    for (int i = 0; i < dirs.length; i++) {
			        if (!dirs[i].exists()) {
			            System.out.println("Creating directory: " + SAVE_TO);
			            dirs[i].mkdirs();
			        }
			    }

		        // Checks only the last path segment, case-insensitively. A skipped GIF writes no
		        // file and counts no success, but still deregisters in finally.
		        if( httpURL.substring( httpURL.lastIndexOf( '/' )+1 ).toLowerCase().endsWith( "gif" ) )
		        	return;
		        
		        System.out.println( "Downloading: "+httpURL );
		        
		        File toFile = new File( dirs[0], filename );
		        // Both streams are closed when this block ends, before PixelLoader reads the file
		        // back.
		        try( InputStream is = new URL( httpURL ).openStream();
		        		FileOutputStream os = new FileOutputStream( toFile ) ) {
			        byte b[] = new byte[1024];
			        int len = 0;
			        while( ( len = is.read( b ) ) != -1 ) {
			        	os.write( b, 0, len );
			        }
		        }
		        
		        System.out.println( "Saved: "+filename );
		        
		        PixelLoader loader = new PixelLoader( toFile );
		        
		        // A file that PixelLoader cannot read is deleted and not counted.
		        if( !loader.loadedOK )
		        	toFile.delete();
		        else
			        if( mode == RESIZE ) {
			        	// RESIZE ignores width and height and always rescales to 250 pixels wide.
			        	Resizer.resize( toFile, 250 );
			        	incrementSuccessCounter();
			        } else {
			        	// Both sides must be strictly larger, so an image of exactly width x
			        	// height is deleted. Example, 92x112 requested: a 400x300 image is wider
			        	// than 276, so it is rescaled to 276 wide, about 207 high, giving maxX 184
			        	// and maxY 95.
			        	if( loader.getWidth() > width && loader.getHeight() > height ) {
			        		if( loader.getWidth() > width*3 ) {
			        			Resizer.resize( toFile, width*3 );
			        			
			        			// Resizer rewrote the file, so the earlier loader's dimensions no
			        			// longer match it.
			        			loader = new PixelLoader( toFile );
			        		}
			        		
			        		// crop a random window of the requested size
			        		int maxX = loader.getWidth()-width;
			        		int maxY = loader.getHeight()-height;
			        		int x = (int)( Math.random() * maxX );
			        		int y = (int)( Math.random() * maxY );
			        		
			        		SegmentedArea seg = new SegmentedArea( x, y, width, height );
			        		
			        		// The crop overwrites the downloaded file under the same name.
			        		loader.getSubImage( seg ).save( toFile );
			        		incrementSuccessCounter();
			        	} else {
			        		toFile.delete();
			        	}
			        }
		        
		        
			} catch ( FileNotFoundException fnfe ) {
				System.err.println( "File Not Found: "+httpURL );
			}
	        catch ( Exception e ) {
	        	System.err.println( "Exception caught: "+e.getMessage() );
	        }
	        finally {
	        	deregisterThread();
	        	// The thread that brings the count to zero wakes imageSearch. Failed and skipped
	        	// downloads also pass through here.
	        	if( countThreads() < 1 )
	        		parent.stopWaiting();
	        }
		}
	}
	
	/**
	 * Wakes the one thread blocked in wait() inside imageSearch.
	 */
	private synchronized void stopWaiting() {
		notify();
	}
	
	private String decode( String s ) {
		char c[] = s.toCharArray();
		StringBuilder sb = new StringBuilder( s.length() );
		
		for( int i=0; i<c.length; i++ ) {
			char d = c[i];
			
			if( d == '%' ) {
		    	if( c[i+1] == '2' && c[i+2] == '5' )
		    		if( c[i+3] == '2' && c[i+4] == 'F' ) {
		    			sb.append( '/' );
		    			i+=4;
		    		} else if( c[i+3] == '3' && c[i+4] == 'A' ) {
		    			sb.append( ":" );
		    			i+=4;
		    		} else sb.append( d );
		    } else sb.append( d );
		}
		
		return sb.toString();
	}
	
}

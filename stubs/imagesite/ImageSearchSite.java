// Stands in for the image-search site (images.uk.ask.com) that ImageDownloader searches, which cannot be reached here.
package imagesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * An HTTP server on localhost, used as the JVM's HTTP proxy (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=PORT), so requests arrive with absolute URLs and are routed on host and path.
 * http://images.uk.ask.com/pictures?q=Q&page=P lists ten links on IMAGE_HOST: seven JPEGs drawn
 * on request (the fifth smaller than 92x112, the first, fourth and seventh wider than 276), one
 * GIF, one text file named .jpg and one .jpg that answers 404. The first JPEG is listed twice.
 * Results end at LAST_PAGE: later pages list no links.
 */
public class ImageSearchSite {

	public static final String SEARCH_HOST = "images.uk.ask.com";
	public static final String IMAGE_HOST = "images.example.test";
	public static final int LAST_PAGE = 6;

	public static void main( String[] args ) throws IOException {
		start( Integer.parseInt( args[0] ) );
		System.out.println( "Image search site stand-in: use -Dhttp.proxyHost=localhost -Dhttp.proxyPort="+args[0] );
	}

	/**
	 * Port 0 picks a free port; see getAddress().getPort().
	 */
	public static HttpServer start( int port ) throws IOException {
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
		server.createContext( "/", ImageSearchSite::handle );
		server.start();
		return server;
	}

	private static void handle( HttpExchange exchange ) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		if( SEARCH_HOST.equals( uri.getHost() ) && path.equals( "/pictures" ) ) {
			String q = "", page = "";
			for( String p : uri.getQuery().split( "&" ) ) {
				if( p.startsWith( "q=" ) ) q = p.substring( 2 );
				if( p.startsWith( "page=" ) ) page = p.substring( 5 );
			}
			send( exchange, 200, "text/html", searchPage( q, page ).getBytes( StandardCharsets.UTF_8 ) );
		} else if( IMAGE_HOST.equals( uri.getHost() ) && path.endsWith( "-notes.jpg" ) ) {
			send( exchange, 200, "text/plain", "Not an image.\n".getBytes( StandardCharsets.UTF_8 ) );
		} else if( IMAGE_HOST.equals( uri.getHost() ) && path.matches( "/[^/]+/[^/]+/\\d+\\.jpg" ) ) {
			send( exchange, 200, "image/jpeg", drawImage( uri.toString(), Integer.parseInt( path.replaceAll( ".*/(\\d+)\\.jpg", "$1" ) ) ) );
		} else {
			send( exchange, 404, "text/plain", "Not found\n".getBytes( StandardCharsets.UTF_8 ) );
		}
	}

	private static void send( HttpExchange exchange, int status, String type, byte[] body ) throws IOException {
		exchange.getResponseHeaders().set( "Content-Type", type );
		exchange.sendResponseHeaders( status, body.length );
		try ( OutputStream os = exchange.getResponseBody() ) {
			os.write( body );
		}
	}

	private static String searchPage( String q, String page ) {
		String base = "http://"+IMAGE_HOST+"/"+q+"/"+page+"/";
		String[] links = { base+"0.jpg", base+"1.jpg", base+"2.jpg", base+"0.jpg", base+"3.jpg", base+"anim.gif",
				base+"4.jpg", base+"5.jpg", base+"page-notes.jpg", base+"6.jpg", base+"gone.jpg" };
		StringBuilder sb = new StringBuilder( "<html><head><title>"+q+" - Pictures</title></head><body>\n" );
		for( String link : Integer.parseInt( page ) > LAST_PAGE ? new String[0] : links ) {
			String encoded = link.replace( ":", "%253A" ).replace( "/", "%252F" );
			sb.append( "<a href=\"/pictures/view?imagesrc%3D"+encoded+"%26q%3D"+q+"\"><img src=\"/thumb.jpg\"></a>\n" );
		}
		return sb.append( "</body></html>\n" ).toString();
	}

	/**
	 * A JPEG whose size and colours follow from the URL and its number n.
	 */
	private static byte[] drawImage( String url, int n ) throws IOException {
		int r = url.hashCode() & 0x7fffffff;
		int w, h;
		if( n == 4 ) {
			w = 40 + r % 50;
			h = 50 + r % 60;
		} else if( n % 3 == 0 ) {
			// at least 0.5 as high as wide, so still over 112 high once shrunk to 276 wide
			w = 300 + r % 500;
			h = w * ( 5 + r % 4 ) / 10;
		} else {
			w = 100 + r % 170;
			h = 120 + r % 200;
		}
		BufferedImage image = new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );
		Graphics2D g = image.createGraphics();
		g.setColor( new Color( r & 0xffffff ) );
		g.fillRect( 0, 0, w, h );
		g.setColor( new Color( ~r & 0xffffff ) );
		g.fillOval( w / 4, h / 4, w / 2, h / 2 );
		g.drawString( url.substring( url.indexOf( '/', 7 ) ), 4, h - 4 );
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write( image, "jpg", bytes );
		return bytes.toByteArray();
	}

}

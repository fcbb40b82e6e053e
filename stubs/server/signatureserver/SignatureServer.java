// Stand-in for the signature server behind BitmapLoader.baseUrl, which can't be had here. It
// answers the same two GETs on 127.0.0.1: the first (name, fid, size, x, y, color) draws the name
// into a PNG with a Chinese font this machine has (WenQuanYi Micro Hei; the font code picks plain,
// bold, italic or both) and answers with that PNG's address; the second answers with the PNG.
package signatureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class SignatureServer {
	public static final String FONT = "WenQuanYi Micro Hei";
	/** Every picture is this tall, which suits the practice screen's crop. */
	public static final int HEIGHT = 200;
	public static final int MIN_WIDTH = 176;
	private static final int[] STYLES = { Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC };
	private static final Map<String, Color> COLORS = new HashMap<>();
	static {
		COLORS.put("blue", new Color(0x0000FF));
		COLORS.put("green", new Color(0x008000));
		COLORS.put("black", new Color(0x000000));
		COLORS.put("white", new Color(0xFFFFFF));
		COLORS.put("gold", new Color(0xFFD700));
		COLORS.put("orange", new Color(0xFFA500));
		COLORS.put("violet", new Color(0xEE82EE));
		COLORS.put("skyblue", new Color(0x87CEEB));
		COLORS.put("silver", new Color(0xC0C0C0));
		COLORS.put("mediumseagreen", new Color(0x3CB371));
		COLORS.put("orangered", new Color(0xFF4500));
	}

	private final HttpServer server;
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final AtomicInteger count = new AtomicInteger();

	public SignatureServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/wap/photo/photo_sign_android.jsp", this::sign);
		server.createContext("/img/", this::image);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The value for BitmapLoader.baseUrl. */
	public String baseUrl() {
		return address() + "/wap/photo/photo_sign_android.jsp?";
	}

	public void stop() {
		server.stop(0);
	}

	private void sign(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String name = query.get("name");
		Color color = COLORS.get(query.get("color"));
		if (name == null || name.isEmpty() || color == null) {
			answer(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] png = draw(name, number(query, "fid"), number(query, "size"), number(query, "x"),
				number(query, "y"), color);
		String id = count.incrementAndGet() + ".png";
		images.put(id, png);
		answer(exchange, 200, "text/plain; charset=UTF-8", (address() + "/img/" + id).getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		byte[] png = images.get(exchange.getRequestURI().getPath().substring("/img/".length()));
		if (png == null) {
			answer(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
		} else {
			answer(exchange, 200, "image/png", png);
		}
	}

	private static int number(Map<String, String> query, String key) {
		try {
			return Integer.parseInt(query.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Draws the name on a transparent picture: size 0 is 24 px, each step 6 px more. */
	static byte[] draw(String name, int fontId, int size, int x, int y, Color color) throws IOException {
		Font font = new Font(FONT, STYLES[Math.abs(fontId) % STYLES.length], 24 + 6 * size);
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		FontMetrics metrics = scratch.createGraphics().getFontMetrics(font);
		int width = Math.max(MIN_WIDTH, 20 + x + metrics.stringWidth(name));
		BufferedImage image = new BufferedImage(width, HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		g.setColor(color);
		g.drawString(name, 10 + x, (HEIGHT + metrics.getAscent() - metrics.getDescent()) / 2 + y);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
